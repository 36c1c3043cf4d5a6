/*
 * Holds a key and a fixed-length double array. It is the primitive counterpart of ArrayValue,
 * since generics cannot hold double. applyValue passes the array from getValues to
 * nSetValueDouble, and the array is kept, not copied.
 */
package com.norletix.audioedit;

final class ValueD extends KeyedValue {
    final double[] value;
    final int length;

    public ValueD(String key) {
        this(key, 1);
    }

    public ValueD(String key, int length) {
        this(key, new double[length]);
    }

    public ValueD(String key, double[] value) {
        super(key);
        this.value = value;
        this.length = this.value.length;
    }

    public double getOptValue(double opt) {
        return getOptValue(0, opt);
    }

    public double getOptValue(int ind, double opt) {
        // Past the end returns opt, e.g. an empty ValueD gives opt for index 0; negative indices
        // throw.
        return ind < length ? value[ind] : opt;
    }

    public double getValue() {
        return getValue(0);
    }

    public double getValue(int ind) {
        return value[ind];
    }

    public double[] getValues() {
        return value;
    }

    public boolean isEmpty() {
        return length == 0;
    }

    public void setValue(double v) {
        setValue(0, v);
    }

    public void setValue(int ind, double newValue) {
        value[ind] = newValue;
    }
}
