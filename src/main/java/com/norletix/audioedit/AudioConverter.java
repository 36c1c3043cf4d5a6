/*
 * Wraps a native converter handle and registers the inherited proxy with native code at
 * construction. handleMsg ignores every message. NativeProxy follows the weak-reference cleaner
 * pattern of the other modules.
 */
package com.norletix.audioedit;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class AudioConverter extends MsgReceiver implements Releasable
{
    public long nativeHandle;
    private static native void nSetProxy(long t, Object proxy);

    public static final class NativeProxy extends Cleaner
    {
        public final WeakReference<AudioConverter> ref;

        public NativeProxy(AudioConverter converter)
        {
            this.ref = new WeakReference<>(converter);
        }

        @Override
        public final void clean()
        {
            AudioConverter converter = ref.get();
            // The nonzero check makes a second clean do nothing except clear the reference.
            if (converter != null && converter.nativeHandle != 0L)
            {
                converter.nativeHandle = 0L;
                converter.proxy = null;
            }
            ref.clear();
        }

        @Override
        public final long getHandle()
        {
            AudioConverter converter = ref.get();
            // Reports the live handle, or 0 once the converter is cleaned or collected.
            if (converter != null)
                return converter.nativeHandle;
            return 0L;
        }
    }
    public final NativeProxy proxy3;

    public AudioConverter(long nativeHandle)
    {
        this.nativeHandle = nativeHandle;
        this.proxy3 = new NativeProxy(this);
        new Handler(Looper.getMainLooper());
        nSetProxy(this.nativeHandle, this.proxy);
    }

    @Override
    public final Cleaner getCleaner()
    {
        return proxy3;
    }

    /**
     * Empty, so native messages sent to this module have no effect.
     */
    @Override
    public final void handleMsg(int msg, Object obj)
    {

    }
}
