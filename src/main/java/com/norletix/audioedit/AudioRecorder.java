/*
 * Wraps a native recorder handle and hands the inherited proxy to native code when built. No
 * native message has any effect here. NativeProxy clears the link when the module is destroyed.
 */
package com.norletix.audioedit;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class AudioRecorder extends MsgReceiver implements Releasable
{
    public long nativeHandle;
    private static native void nSetProxy(long t, Object proxy);

    public static final class NativeProxy extends Cleaner
    {
        public final WeakReference<AudioRecorder> ref;

        public NativeProxy(AudioRecorder recorder)
        {
            this.ref = new WeakReference<>(recorder);
        }

        @Override
        public final void clean()
        {
            AudioRecorder recorder = ref.get();
            // Zeroing happens only while the handle is live, so repeated cleans are harmless apart
            // from clearing the reference.
            if (recorder != null && recorder.nativeHandle != 0L)
            {
                recorder.nativeHandle = 0L;
                recorder.proxy = null;
            }
            ref.clear();
        }

        @Override
        public final long getHandle()
        {
            AudioRecorder recorder = ref.get();
            // Returns 0 once the recorder has been cleaned or garbage-collected.
            if (recorder != null)
                return recorder.nativeHandle;
            return 0L;
        }
    }
    public final NativeProxy proxy5;

    public AudioRecorder(long nativeHandle)
    {
        this.nativeHandle = nativeHandle;
        this.proxy5 = new NativeProxy(this);
        new Handler(Looper.getMainLooper());
        nSetProxy(this.nativeHandle, this.proxy);
    }

    @Override
    public final Cleaner getCleaner()
    {
        return proxy5;
    }

    /**
     * Empty: every message for this recorder is discarded.
     */
    @Override
    public final void handleMsg(int msg, Object obj)
    {

    }
}
