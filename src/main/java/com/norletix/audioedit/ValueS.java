/*
 * String-valued keyed array whose backing array applyValue passes to nSetValueStr; it defaults to
 * one slot.
 */
package com.norletix.audioedit;

final class ValueS extends KeyedValue.ArrayValue<String> {
    public ValueS(String key) {
        this(key, 1);
    }

    public ValueS(String key, int length) {
        this(key, new String[length]);
    }

    public ValueS(String key, String[] value) {
        super(key, value);
    }
}
