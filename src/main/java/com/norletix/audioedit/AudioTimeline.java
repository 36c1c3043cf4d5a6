/*
 * Java face of a native timeline. Control calls pass the pointer held in the inherited handle
 * object to native functions, while a separate EventProxy receives native messages and posts
 * listener work to a main-looper Handler. Tracks made by appendTrack share that same handle
 * object, so NativeProxy.clean zeroing its pointer reaches them too. Message 2005, when a
 * progressListener is set, queues a what=1 message that pause cancels.
 */
package com.norletix.audioedit;

import app.dispatch.DispatchRunnable2;

import app.netutil.TaskDispatcher;

import app.feedback.adapter.RunnableTask;
import app.media.ActionRunnable;
import app.dispatch2.DispatchRunnable;
import app.update.MultiCallback;
import app.update.MultiCallbackAdapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class AudioTimeline extends KeyValue implements Releasable
{
    public MultiCallback listener;
    public MultiCallbackAdapter errorListener;
    public MultiCallbackAdapter progressListener;
    /**
     * One-element array updated in place by EventProxy on messages 2005 and 2007.
     */
    public final long[] currentTime;
    public final Handler handler;
    /**
     * Runnables keyed by a long. An entry is removed when the first value of a 3004 payload names
     * its key, so each runs at most once.
     */
    public final ConcurrentHashMap<Long, Runnable> pendingCallbacks;

    private static native void nPrepare(long t, double num);
    private static native void nPlay(long t);
    private static native void nPause(long t, long num);
    private static native void nResume(long t);
    private static native void nSeekTo(long t, double num);
    private static native boolean nIsPlaying(long t);

    public static final class NativeProxy extends Cleaner
    {
        public final WeakReference<AudioTimeline> ref;

        public NativeProxy(AudioTimeline timeline)
        {
            this.ref = new WeakReference<>(timeline);
        }

        @Override
        public final void clean()
        {
            AudioTimeline timeline = ref.get();
            // Teardown happens only on a live pointer. Zeroing it also zeroes it for every track
            // sharing this handle. Clearing the EventProxy reference makes later messages no-ops,
            // and dropping the listeners and pending callbacks keeps any of them from firing
            // afterwards.
            if (timeline != null && timeline.handle.pointer != 0L)
            {
                timeline.handle.pointer = 0L;
                timeline.eventProxy.proxy = null;
                timeline.eventProxy.timelineRef.clear();
                timeline.listener = null;
                timeline.progressListener = null;
                timeline.errorListener = null;
                timeline.pendingCallbacks.clear();
            }
            ref.clear();
        }

        @Override
        public final long getHandle()
        {
            KeyValue value = ref.get();
            if (value != null)
                return value.handle.pointer;
            return 0L;
        }
    }
    public final NativeProxy proxy;
    public final EventProxy eventProxy;

    public AudioTimeline(long pointer)
    {
        this.currentTime = new long[]{0L};
        this.pendingCallbacks = new ConcurrentHashMap<>();
        this.handle.pointer = pointer;
        this.handler = new Handler(Looper.getMainLooper(), new AudioTimelineHandler(this));
        this.proxy = new NativeProxy(this);
        // Built last so its proxy field exists when nSetProxy reads it; the pointer must already
        // sit in the inherited handle.
        this.eventProxy = new EventProxy(this);
        Native.nSetProxy(this.handle.pointer, eventProxy.proxy);
    }

    // Receives native events and forwards listener callbacks to the main thread.
    public static final class EventProxy extends MsgReceiver
    {
        public final WeakReference<AudioTimeline> timelineRef;

        public EventProxy(AudioTimeline timeline)
        {
            this.timelineRef = new WeakReference<>(timeline);
        }

        @Override
        public final void handleMsg(int msg, Object obj)
        {
            // The timeline is held weakly; once it is collected or cleaned, every message is
            // ignored.
            AudioTimeline timeline = timelineRef.get();
            if (timeline != null)
            {
                Handler handler = timeline.handler;
                if (msg == 3001)
                {
                    MultiCallback listener = timeline.listener;
                    if (listener != null)
                    {
                        handler.post(new TaskDispatcher(19, timeline, listener));
                    }
                }
                else if (msg == 2007)
                {
                    // Updates currentTime only; no callback is posted.
                    timeline.currentTime[0] = (long) ((double[])obj)[0];
                }
                else if (msg == 2005)
                {
                    double[] arr = (double[]) obj;
                    timeline.currentTime[0] = (long) arr[0];
                    if (timeline.progressListener != null)
                    {
                        // Removing earlier what=1 messages first leaves at most one queued,
                        // carrying the newest end value. For example, payload {1200.0, 5000.0}
                        // sets currentTime to 1200 and queues 5000L.
                        handler.removeMessages(1);
                        Message m = Message.obtain();
                        m.what = 1;
                        long endPos = (long) arr[1];
                        m.obj = endPos;
                        handler.sendMessage(m);
                    }
                }
                else if (msg == 2002)
                {
                    // No action for this event.
                }
                else if (msg == 1000)
                {
                    MultiCallbackAdapter listener = timeline.errorListener;
                    if (listener != null)
                    {
                        // The payload must be an AudioErr, or the cast throws on the delivering
                        // thread.
                        AudioErr err = (AudioErr) obj;
                        handler.post(new DispatchRunnable2(timeline, listener, err));
                    }
                }
                else if (msg == 3002)
                {
                    MultiCallback listener = timeline.listener;
                    if (listener != null)
                    {
                        handler.post(new app.dispatch.TaskDispatcher(18, timeline, listener));
                    }
                }
                else if (msg == 3003)
                {
                    MultiCallback listener = timeline.listener;
                    if (listener != null)
                    {
                        handler.post(new RunnableTask(14, timeline, listener));
                    }
                }
                else if (msg == 3004)
                {
                    double[] arr = (double[]) obj;
                    // A zero key skips the lookup. The matched runnable is posted before the
                    // listener task, and the Handler runs them in that order.
                    long hash = (long) arr[0];
                    Runnable runnable = null;
                    if (hash != 0L)
                    {
                        runnable = timeline.pendingCallbacks.remove(hash);
                    }
                    if (runnable != null)
                    {
                        handler.post(runnable);
                    }
                    MultiCallback listener = timeline.listener;
                    if (listener != null)
                    {
                        handler.post(new ActionRunnable(24, timeline, listener));
                    }
                }
                else if (msg == 3005)
                {
                    MultiCallback listener = timeline.listener;
                    if (listener != null)
                    {
                        handler.post(new DispatchRunnable(21, timeline, listener));
                    }
                }
            }
        }
    }

    public final AudioTrack2 appendTrack()
    {
        // The track and both its effects share this timeline's handle object instead of getting
        // their own, so they all see the pointer reset by clean.
        AudioTrackID tid = new AudioTrackID(Native.nAppendTrack(handle.pointer));
        AudioTrack2 track = new AudioTrack2(tid);
        track.handle = handle;
        track.firstEffect.handle = track.handle;
        track.secondEffect.handle = track.handle;
        return track;
    }

    public static void removeTrack(AudioTrack2 track)
    {
        // Static, so it uses the track's shared handle; after clean that pointer is 0.
        Native.nRemoveTrackId(track.handle.pointer, track.trackId.id);
    }

    public final String exportProject()
    {
        return Native.nExportProject(handle.pointer);
    }

    public final boolean isPlaying()
    {
        return nIsPlaying(handle.pointer);
    }

    public final void seekTo(long toMs)
    {
        // toMs widens to double for the native call.
        nSeekTo(handle.pointer, toMs);
    }

    public final void pause()
    {
        // Cancelling the queued what=1 message first means no update queued before the pause is
        // delivered after it.
        handler.removeMessages(1);
        nPause(handle.pointer, 0L);
    }

    public final void prepare()
    {
        nPrepare(handle.pointer, 0);
    }

    public final void play()
    {
        nPlay(handle.pointer);
    }

    public final void resume()
    {
        nResume(handle.pointer);
    }

    public final long getCurrentTime()
    {
        final ValueReceiver receiver = new ValueReceiver(0);
        // The native call fills receiver.value. If it stays null, a fresh ValueD named currentTime
        // is used, and getOptValue(-1d) gives the result, which the cast truncates toward zero.
        Native.nGetValue(handle.pointer, ids.trackIndex, ids.clipIndex, ids.effectIndex,"currentTime", receiver, true);
        KeyedValue kv = receiver.value;
        if (kv == null) kv = new ValueD("currentTime", 0);
        double val = ((ValueD) kv).getOptValue(-1d);
        return (long) val;
    }

    public final void setTimeRange(long endMs)
    {
        // Two slots: the start is always 0 and the end is endMs, so setTimeRange(30000) applies
        // the range 0 to 30000.
        ValueD value = new ValueD("timeRange", 2);
        value.setValue(0, 0L);
        value.setValue(1, endMs);
        applyValue(ids, value);
    }

    @Override
    public final Cleaner getCleaner()
    {
        return proxy;
    }
}
