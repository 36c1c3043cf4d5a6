/*
 * Holds a key and a fixed-length long array, because generics cannot hold long. applyValue passes
 * the backing array to nSetValueLong unchanged. A single slot is the default.
 */
package com.norletix.audioedit;

final class ValueL extends KeyedValue {
    final long[] value;
    final int length;

    public ValueL(String key) {
        this(key, 1);
    }

    public ValueL(String key, int length) {
        this(key, new long[length]);
    }

    public ValueL(String key, long[] value) {
        super(key);
        this.value = value;
        this.length = this.value.length;
    }

    public long getOptValue(int ind, long opt) {
        // Returns opt at or past the end, e.g. index 0 of an empty ValueL; a negative index
        // throws.
        return ind < length ? value[ind] : opt;
    }

    public long getOptValue(long opt) {
        return getOptValue(0, opt);
    }

    public long getValue() {
        return getValue(0);
    }

    public long getValue(int ind) {
        return value[ind];
    }

    public long[] getValues() {
        return value;
    }

    public boolean isEmpty() {
        return length == 0;
    }

    public void setValue(int ind, long newValue) {
        value[ind] = newValue;
    }

    public void setValue(long v) {
        setValue(0, v);
    }
}
