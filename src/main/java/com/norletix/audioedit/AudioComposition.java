/*
 * Java side of a native composition object: each control method hands the stored native handle to
 * a native call, and handleMsg dispatches incoming message codes as tasks. Those tasks are posted
 * to a main-looper Handler. NativeProxy is the cleaner that AudioEditKit.destroyModule uses to
 * read the handle and then detach this object before the native module is freed.
 */
package com.norletix.audioedit;

import app.dispatch.DispatchRunnable2;

import app.netutil.TaskDispatcher;

import app.media.ActionRunnable;
import app.media.DriveActionTask;
import app.media.UiActionTask;

import app.background.CompositionCallback;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class AudioComposition extends MsgReceiver implements Releasable
{
    public long nativeHandle;
    public CompositionCallback listener;
    public final Handler handler;
    private static native void nCancel(long t);

    private static native void nPrepare(long t);
    private static native void nStart(long t);

    private static native void nSetSampleRate(long t, int sampleRate);
    private static native void nSetBitrate(long t, int bitrate);
    private static native void nSetChannel(long t, int channelA);
    private static native void nSetOutPath(long t, String path);

    public static final class NativeProxy extends Cleaner
    {
        /**
         * Held weakly, so the proxy does not keep the composition reachable; once the composition
         * is collected, getHandle reports 0.
         */
        public final WeakReference<AudioComposition> ref;

        public NativeProxy(AudioComposition composition)
        {
            this.ref = new WeakReference<>(composition);
        }

        @Override
        public final void clean()
        {
            AudioComposition composition = ref.get();
            // Only the first clean on a live handle zeroes it and drops the inherited proxy and
            // the listener; later calls only clear the reference. After this, every control method
            // passes 0 to native code.
            if (composition != null && composition.nativeHandle != 0L)
            {
                composition.nativeHandle = 0L;
                composition.proxy = null;
                composition.listener = null;
            }
            ref.clear();
        }

        @Override
        public final long getHandle()
        {
            AudioComposition composition = ref.get();
            if (composition != null)
                return composition.nativeHandle;
            return 0;
        }
    }
    public final NativeProxy proxy2;

    public AudioComposition(long nativeHandle)
    {
        this.nativeHandle = nativeHandle;
        this.proxy2 = new NativeProxy(this);
        // Bound to the main looper whatever thread builds the object, so posted tasks run on the
        // main thread.
        this.handler = new Handler(Looper.getMainLooper());
        Native.nSetProxy(this.nativeHandle, this.proxy);
    }

    public final void cancel()
    {
        nCancel(nativeHandle);
    }

    public final void prepare()
    {
        nPrepare(nativeHandle);
    }

    public final void loadProject(String path)
    {
        Native.nLoadProject(nativeHandle, path);
    }

    public final void start()
    {
        nStart(nativeHandle);
    }

    public final void setSampleRate()
    {
        // Always requests 44100; the method takes no argument.
        nSetSampleRate(nativeHandle, 44100);
    }

    public final void setBitrate(int bitrate)
    {
        nSetBitrate(nativeHandle, bitrate);
    }

    public final void setMonoChannel()
    {
        // Passes a channel count of 1.
        nSetChannel(nativeHandle, 1);
    }

    public final void setOutPath(String path)
    {
        nSetOutPath(nativeHandle, path);
    }

    @Override
    public final Cleaner getCleaner()
    {
        return proxy2;
    }

    // Native events are forwarded to the listener on the main thread.
    @Override
    public final void handleMsg(int msg, Object obj)
    {
        Handler handler = this.handler;
        if (msg == 2001)
        {
            // The listener is read into a local once, so the value checked for null is the one
            // posted; with no listener the message is dropped.
            CompositionCallback listener = this.listener;
            if (listener != null)
            {
                handler.post(new ActionRunnable(23, this, listener));
            }
        }
        else if (msg == 2005)
        {
            CompositionCallback listener = this.listener;
            if (listener != null)
            {
                // This code's payload is cast to float[]; any other type throws ClassCastException
                // on the calling thread.
                float[] arr = (float[]) obj;
                handler.post(new UiActionTask(this, listener, arr, 6));
            }
        }
        else if (msg == 2002)
        {
            CompositionCallback listener = this.listener;
            if (listener != null)
            {
                handler.post(new TaskDispatcher(18, this, listener));
            }
        }
        else if (msg == 2003)
        {
            CompositionCallback listener = this.listener;
            if (listener != null)
            {
                handler.post(new DispatchRunnable2(22, this, listener));
            }
        }
        else if (msg == 1000)
        {
            CompositionCallback listener = this.listener;
            if (listener != null)
            {
                // For this code, the payload is an AudioErr rather than an array.
                handler.post(new UiActionTask(this, listener, (AudioErr) obj, 8));
            }
        }
    }
}
