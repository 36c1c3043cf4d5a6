/*
 * Turns timeline progress messages into PlaybackState updates, but only while the timeline is
 * playing and a listener is set. It reads a Long time from the message and divides both it and the
 * timeline's current time by 1000. The first result becomes the state's position, and both results
 * go to onProgress. Every path returns false, so the message is never consumed.
 */
package com.norletix.audioedit;

import kotlin.jvm.functions.Function2;

import app.update.MultiCallbackAdapter;

import logging.DebugLog;

import playback.PlaybackState;

import android.os.Handler;
import android.os.Message;

public final class AudioTimelineHandler implements Handler.Callback {
    // The timeline which owns this handler.
    public final AudioTimeline timeline;

    public AudioTimelineHandler(AudioTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        AudioTimeline timeline = this.timeline;
        MultiCallbackAdapter callback = timeline.progressListener;
        if (callback == null) return false;
        if (!timeline.isPlaying()) return false;
        long position = timeline.currentTime[0];
        // msg.obj must be a Long and callback.target a PlaybackState, or the casts throw.
        long time = (Long) msg.obj;
        DebugLog.log("", "");
        long scale = 1000;
        // Integer division truncates, e.g. 2500999 becomes 2500.
        long scaledTime = time / scale;
        PlaybackState state = (PlaybackState) callback.target;
        state.position = scaledTime;
        Function2 progress = state.onProgress;
        if (progress != null) {
            progress.invoke(position / scale, state.position);
        }
        return false;
    }
}
