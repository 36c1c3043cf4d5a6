/*
 * Coroutine body that pauses a VoiceChangerPlaybackHelper's player. After checking that the helper
 * is not destroyed, it uses isPlaying and playbackState to decide whether pausing applies. If so,
 * it pauses the player, clears the helper's isPlaying flag and cancels its playbackJob; otherwise
 * it only logs. It never suspends.
 */
package voicerecorder.audiorecorder.voice.util;

import voicechanger.basseffect.AudioPlayer;
import voicechanger.basseffect.VoiceChangerPlayer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import logging.LogHelpers;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper$pausePlaying$1", f = "VoiceChangerPlaybackHelper.kt", l = {}, m = "invokeSuspend")
public final class PausePlayingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VoiceChangerPlaybackHelper helper;

    public PausePlayingCoroutine(VoiceChangerPlaybackHelper voiceChangerPlaybackHelper, Continuation<? super PausePlayingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.helper = voiceChangerPlaybackHelper;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new PausePlayingCoroutine(this.helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PausePlayingCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        VoiceChangerPlaybackHelper voiceChangerPlaybackHelper = this.helper;
        // A destroyed helper is left untouched: no logging, no pause and no job cancellation.
        if (voiceChangerPlaybackHelper.destroyed) {
            return Unit.INSTANCE;
        }
        VoiceChangerPlayer voiceChangerPlayer = voiceChangerPlaybackHelper.player;
        boolean playingUnfinished;
        // True only when a player exists, reports playing and its state is not Completed.
        if (voiceChangerPlayer != null && voiceChangerPlayer.isPlaying()) {
            VoiceChangerPlayer voiceChangerPlayer2 = voiceChangerPlaybackHelper.player;
            playingUnfinished = (voiceChangerPlayer2 != null ? voiceChangerPlayer2.playbackState : null) != AudioPlayer.PlaybackState2.Completed;
        } else {
            playingUnfinished = false;
        }
        // Pause only while playing, or once the player has completed or is idle.
        if (!playingUnfinished) {
            // With no player the state reads as null, which is neither Completed nor Idle, so the
            // body logs and returns; a player that stopped on Completed instead falls through and
            // is paused.
            VoiceChangerPlayer voiceChangerPlayer2 = voiceChangerPlaybackHelper.player;
            if ((voiceChangerPlayer2 != null ? voiceChangerPlayer2.playbackState : null) != AudioPlayer.PlaybackState2.Completed) {
                VoiceChangerPlayer voiceChangerPlayer3 = voiceChangerPlaybackHelper.player;
                if ((voiceChangerPlayer3 != null ? voiceChangerPlayer3.playbackState : null) != AudioPlayer.PlaybackState2.Idle) {
                    // This early return leaves isPlaying and playbackJob unchanged.
                    LogHelpers.logDebug("GmUWaRdQAmEcZUYgMHNiYThyHWFTeXJwNHVLZQ==", "lzZfU8w3", LogUtils2.INSTANCE);
                    return Unit.INSTANCE;
                }
            }
        }
        LogHelpers.logDebug("P2UpaTVQI2E1ZUUgMmERcwkgEmw3eQ==", "F4zb910l", LogUtils2.INSTANCE);
        VoiceChangerPlayer voiceChangerPlayer4 = voiceChangerPlaybackHelper.player;
        if (voiceChangerPlayer4 != null) {
            voiceChangerPlayer4.pause();
        }
        // The flag is cleared regardless of what pause did, so the helper's own flag reports
        // stopped playback.
        voiceChangerPlaybackHelper.isPlaying = false;
        Job job = voiceChangerPlaybackHelper.playbackJob;
        if (job != null) {
            // Passing null gives no cancellation cause; only this job and its children are
            // cancelled, not the helper's scope.
            job.cancel(null);
        }
        return Unit.INSTANCE;
    }
}
