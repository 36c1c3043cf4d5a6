/*
 * Player wrapper whose handleMsg stores the first value of a double[] payload in positionHolder.
 * Its Handler runs on the main looper with AudioPlayerHandler as callback, and message 2007
 * cancels that Handler's queued what=1 messages. NativeProxy zeroes the handle once on clean.
 */
package com.norletix.audioedit;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public final class AudioPlayer extends MsgReceiver implements Releasable
{
    public long nativeHandle;
    /**
     * A single-element array, so handleMsg can overwrite the value in place while the field stays
     * final.
     */
    public final long[] positionHolder = new long[]{0L};
    public final Handler handler;
    private static native void nSetProxy(long t, Object proxy);

    public static final class NativeProxy extends Cleaner
    {
        public final WeakReference<AudioPlayer> ref;

        public NativeProxy(AudioPlayer player)
        {
            this.ref = new WeakReference<>(player);
        }

        @Override
        public final void clean()
        {
            AudioPlayer player = ref.get();
            if (player != null && player.nativeHandle != 0L)
            {
                player.nativeHandle = 0L;
                player.proxy = null;
            }
            ref.clear();
        }

        @Override
        public final long getHandle()
        {
            AudioPlayer player = ref.get();
            if (player != null)
                return player.nativeHandle;
            return 0L;
        }
    }
    public final NativeProxy proxy4;

    public AudioPlayer(long nativeHandle)
    {
        this.nativeHandle = nativeHandle;
        this.proxy4 = new NativeProxy(this);
        this.handler = new Handler(Looper.getMainLooper(), new AudioPlayerHandler(this));
        nSetProxy(this.nativeHandle, this.proxy);
    }

    @Override
    public final Cleaner getCleaner()
    {
        return proxy4;
    }

    @Override
    public final void handleMsg(int msg, Object obj)
    {
        if (msg == 3001)
        {
            // No action for this event.
        }
        else if (msg == 2005)
        {
            // The cast truncates toward zero, so 1500.9 becomes 1500. A payload that is not a
            // double[] throws ClassCastException.
            positionHolder[0] = (long) ((double[])obj)[0];
        }
        else if (msg == 2007)
        {
            positionHolder[0] = (long) ((double[])obj)[0];
            // Removes any what=1 messages still queued so they are not delivered after this event.
            handler.removeMessages(1);
        }
    }
}
