/*
 * Gives every value a key name. ArrayValue adds a fixed-length array of object values indexed from
 * 0. The array passed in is kept rather than copied, so setValue and getValues work on the
 * caller's array directly.
 */
package com.norletix.audioedit;

// Subclasses: com.norletix.audioedit.KeyedValue.ArrayValue
public class KeyedValue {
    final String key;

    public KeyedValue(String key) {
        this.key = key;
    }

    public static class ArrayValue<V> extends KeyedValue {
        protected final V[] value;
        final int length;

        public ArrayValue(String key, V[] value) {
            super(key);
            this.value = value;
            this.length = this.value.length;
        }

        /**
         * Returns opt for any index at or past the end, e.g. index 2 on a length-2 array; a
         * negative index still throws.
         */
        public V getOptValue(int i, V opt) {
            return i < this.length ? this.value[i] : opt;
        }

        public V getOptValue(V opt) {
            return getOptValue(0, opt);
        }

        public V getValue() {
            return getValue(0);
        }

        public V getValue(int i) {
            return this.value[i];
        }

        public V[] getValues() {
            return this.value;
        }

        public boolean isEmpty() {
            return this.length == 0;
        }

        public void setValue(int i, V v) {
            this.value[i] = v;
        }

        public void setValue(V v) {
            setValue(0, v);
        }
    }
}
