/*
 * Wraps a native wave-generator handle and registers the inherited proxy with native code on
 * construction. Incoming messages are ignored. Its NativeProxy reads the handle for destruction
 * and zeroes it once.
 */
package com.norletix.audioedit;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class AudioWaveGenerator extends MsgReceiver implements Releasable
{
    public long nativeHandle;
    private static native void nSetProxy(long t, Object proxy);

    public static final class NativeProxy extends Cleaner
    {
        public final WeakReference<AudioWaveGenerator> ref;

        public NativeProxy(AudioWaveGenerator generator)
        {
            this.ref = new WeakReference<>(generator);
        }

        @Override
        public final void clean()
        {
            AudioWaveGenerator generator = ref.get();
            // Only a nonzero handle is zeroed and detached; any further clean merely clears the
            // weak reference.
            if (generator != null && generator.nativeHandle != 0L)
            {
                generator.nativeHandle = 0L;
                generator.proxy = null;
            }
            ref.clear();
        }

        @Override
        public final long getHandle()
        {
            AudioWaveGenerator generator = ref.get();
            // Yields 0 after clean or after the generator has been collected.
            if (generator != null)
                return generator.nativeHandle;
            return 0L;
        }
    }
    public final NativeProxy proxy6;

    public AudioWaveGenerator(long nativeHandle)
    {
        this.nativeHandle = nativeHandle;
        this.proxy6 = new NativeProxy(this);
        new Handler(Looper.getMainLooper());
        nSetProxy(this.nativeHandle, this.proxy);
    }

    @Override
    public final Cleaner getCleaner()
    {
        return proxy6;
    }

    /**
     * Empty, so no native event changes this object's state.
     */
    @Override
    public final void handleMsg(int msg, Object obj)
    {

    }
}
