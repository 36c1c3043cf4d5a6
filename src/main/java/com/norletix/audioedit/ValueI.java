/*
 * Holds a key and a fixed-length int array, because generics cannot hold int. applyValue hands
 * this exact array to nSetValueInt. The default constructor gives a single slot.
 */
package com.norletix.audioedit;

final class ValueI extends KeyedValue {
    final int[] value;
    final int length;

    public ValueI(String key) {
        this(key, 1);
    }

    public ValueI(String key, int length) {
        this(key, new int[length]);
    }

    public ValueI(String key, int[] value) {
        super(key);
        this.value = value;
        this.length = this.value.length;
    }

    public int getOptValue(int opt) {
        return getOptValue(0, opt);
    }

    public int getOptValue(int ind, int opt) {
        // Returns opt at or past the end, e.g. index 3 of a length-3 array; negative indices
        // throw.
        return ind < length ? value[ind] : opt;
    }

    public int getValue() {
        return getValue(0);
    }

    public int getValue(int ind) {
        return value[ind];
    }

    public int[] getValues() {
        return value;
    }

    public boolean isEmpty() {
        return length == 0;
    }

    public void setValue(int v) {
        setValue(0, v);
    }

    public void setValue(int ind, int newValue) {
        value[ind] = newValue;
    }
}
