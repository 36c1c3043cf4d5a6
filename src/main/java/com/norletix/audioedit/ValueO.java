/*
 * Object-valued keyed array; applyValue has no branch for it, so applying one sends nothing.
 */
package com.norletix.audioedit;

final class ValueO extends KeyedValue.ArrayValue<Object> {
    public ValueO(String key) {
        this(key, 1);
    }

    public ValueO(String key, int length) {
        this(key, new Object[length]);
    }

    public ValueO(String key, Object[] value) {
        super(key, value);
    }
}
