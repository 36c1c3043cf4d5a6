/*
 * Declares the JNI entry points into the native engine. Each one takes the engine pointer first as
 * svc. The value setters address an item by track, clip and effect index and take an array whose
 * element type matches the value. The getters deliver their result into the receiver object passed
 * in.
 */
package com.norletix.audioedit;

final class Native {
    public static native void nLoadProject(long svc, String pathToFileName);

    public static native int nAppendTrack(long svc);

    public static native void nRemoveTrackId(long svc, int trackId);

    public static native void nSetProxy(long svc, Object proxy);

    /**
     * The callers shown pass group 3 with defines 13 to 16 for clip effects, and group 2 with
     * defines 14 and 15 for track effects.
     */
    public static native int nGenerateEffectId(int group, int define);

    /**
     * Returns the new clip's id. AudioTrack2 calls it with an empty source and zero duration and
     * trim.
     */
    public static native int nAppendClip(
            long svc, int trackId, String source, double duration, double trim);

    public static native void nMoveClipIdToTime(
            long svc,
            int trackId, int clipId,
            double timestamp);

    public static native void nSetValueStr(
            long svc,
            int trackId, int clipId, int effectId,
            String key, String[] value);

    public static native void nSetValueInt(
            long svc,
            int trackId, int clipId, int effectId,
            String key, int[] value);

    public static native void nSetValueFloat(
            long svc,
            int trackId, int clipId, int effectId,
            String key, float[] value);

    public static native void nSetValueLong(
            long svc,
            int trackId, int clipId, int effectId,
            String key, long[] value);

    public static native void nSetValueDouble(
            long svc,
            int trackId, int clipId, int effectId,
            String key, double[] value);

    public static native void nGetValue(
            long svc,
            int trackId, int clipId, int effectId,
            String key, Object recv, boolean isCallback);

    /**
     * Like nGetValue but with an extra time argument. moveClip passes true for isCallback and
     * reads the reply from the receiver after the call returns.
     */
    public static native void nGetValueWithExtraParam(
            long svc,
            int trackId, int clipId, int effectId,
            String key, Object recv,
            boolean isCallback, double time);

    public static native String nExportProject(long svc);
}
