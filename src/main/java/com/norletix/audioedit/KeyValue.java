/*
 * Base for every engine-addressed object: it holds a track, clip and effect index triple and a
 * mutable handle whose pointer names the native engine. applyValue picks the native setter that
 * matches the value's runtime type. It uses the pointer read at call time and the indices of the
 * triple the caller passes. ValueReceiver is the holder that native get calls fill in.
 */
package com.norletix.audioedit;

public class KeyValue {
    /**
     * A separate object so that several KeyValues can share one handle and all see a change to its
     * pointer, such as NativeResource's cleaner setting it to 0.
     */
    public static final class NativeHandle {
        public long pointer = 0;
    }

    public static final class IdTriple {
        public int trackIndex, clipIndex, effectIndex;
    }

    public final IdTriple ids;
    public NativeHandle handle;

    public KeyValue() {
        ids = new IdTriple();
        // -100 marks an index as not set; subclasses overwrite the slots that apply.
        ids.clipIndex = ids.effectIndex = ids.trackIndex = -100;
        handle = new NativeHandle();
    }

    /**
     * The triple comes in as an argument, so effects are applied with their own ids. ValueO and
     * plain KeyedValue match no branch and are dropped without any native call.
     */
    public final void applyValue(IdTriple ids, KeyedValue value) {
        long handlePtr = this.handle.pointer;
        int trackIndex = ids.trackIndex;
        int clipIndex = ids.clipIndex;
        int effIndex = ids.effectIndex;
        if (value instanceof ValueI) {
            ValueI castMode = (ValueI) value;
            Native.nSetValueInt(
                    handlePtr,
                    trackIndex,
                    clipIndex,
                    effIndex,
                    castMode.key,
                    castMode.getValues());
        } else if (value instanceof ValueL) {
            ValueL castMode = (ValueL) value;
            Native.nSetValueLong(
                    handlePtr,
                    trackIndex,
                    clipIndex,
                    effIndex,
                    castMode.key,
                    castMode.getValues());
        } else if (value instanceof ValueF) {
            ValueF castMode = (ValueF) value;
            Native.nSetValueFloat(
                    handlePtr,
                    trackIndex,
                    clipIndex,
                    effIndex,
                    castMode.key,
                    castMode.getValues());
        } else if (value instanceof ValueD) {
            ValueD castMode = (ValueD) value;
            Native.nSetValueDouble(
                    handlePtr,
                    trackIndex,
                    clipIndex,
                    effIndex,
                    castMode.key,
                    castMode.getValues());
        } else if (value instanceof ValueS) {
            ValueS castMode = (ValueS) value;
            Native.nSetValueStr(
                    handlePtr,
                    trackIndex,
                    clipIndex,
                    effIndex,
                    castMode.key,
                    castMode.getValues());
        }
    }

    public static class ValueReceiver {
        public KeyedValue value;

        private ValueReceiver() {}

        /**
         * The int argument is not used; it only provides a public way to reach the private
         * constructor.
         */
        public ValueReceiver(int ignored) {
            this();
        }

        /**
         * Stores whatever object is handed in; anything that is not a KeyedValue throws
         * ClassCastException here.
         */
        private void onValue(Object v) {
            value = (KeyedValue) v;
        }
    }
}
