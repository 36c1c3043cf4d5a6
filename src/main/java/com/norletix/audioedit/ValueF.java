/*
 * Holds a key and a fixed-length float array, because generics cannot hold float. applyValue sends
 * the array itself to nSetValueFloat. A one-argument constructor gives a single slot.
 */
package com.norletix.audioedit;

final class ValueF extends KeyedValue {
    final float[] value;
    final int length;

    public ValueF(String key) {
        this(key, 1);
    }

    public ValueF(String key, int length) {
        this(key, new float[length]);
    }

    public ValueF(String key, float[] value) {
        super(key);
        this.value = value;
        this.length = this.value.length;
    }

    public float getOptValue(float opt) {
        return getOptValue(0, opt);
    }

    public float getOptValue(int ind, float opt) {
        // Returns opt at or past the end, e.g. index 1 on a one-slot ValueF; a negative index
        // throws.
        return ind < length ? value[ind] : opt;
    }

    public float getValue() {
        return getValue(0);
    }

    public float getValue(int ind) {
        return value[ind];
    }

    public float[] getValues() {
        return value;
    }

    public boolean isEmpty() {
        return length == 0;
    }

    public void setValue(float v) {
        setValue(0, v);
    }

    public void setValue(int ind, float newValue) {
        value[ind] = newValue;
    }
}
