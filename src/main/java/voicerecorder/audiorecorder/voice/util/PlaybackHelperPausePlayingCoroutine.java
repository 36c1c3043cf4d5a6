/*
 * Coroutine body that pauses a PlaybackHelper's ExoPlayer and then runs an EnabledSetter carrying
 * the paused flag through runWhileBusy. Unless the helper is released, it pauses the player,
 * resets seekOffset and cancels updates when the player is playing or in a matching state;
 * otherwise it only logs. runWhileBusy may suspend, in which case the body resumes with label 1
 * and just checks the result.
 */
package voicerecorder.audiorecorder.voice.util;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import logging.LogHelpers;
import androidx.media3.exoplayer.ExoPlayer;
import voicerecorder.audiorecorder.voice.util.Decryptor;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.PlaybackHelper$pausePlaying$1", f = "PlaybackHelper.kt", l = {366}, m = "invokeSuspend")
public final class PlaybackHelperPausePlayingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlaybackHelper helper;
    // The label is 0 on the first run and 1 after runWhileBusy was called; other values throw
    // IllegalStateException.
    public int label;
    // Forwarded as the flag for EnabledSetter; it does not affect whether the player is paused.
    public final boolean paused;

    public PlaybackHelperPausePlayingCoroutine(PlaybackHelper playbackHelper, boolean paused, Continuation<? super PlaybackHelperPausePlayingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.helper = playbackHelper;
        this.paused = paused;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new PlaybackHelperPausePlayingCoroutine(this.helper, this.paused, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PlaybackHelperPausePlayingCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            ResultKt.throwOnFailure(result);
            PlaybackHelper playbackHelper = this.helper;
            // A released helper returns before the EnabledSetter runs, so the flag is not applied
            // either.
            if (playbackHelper.isReleased) {
                return Unit.INSTANCE;
            }
            // Pause while playing, or when the player is ended (4), buffering (2) or idle (1).
            boolean shouldPause = true;
            // For example, a player that is not playing and is in state 3 (ready) leaves
            // shouldPause false; a null player does too, since each null check lets the chain
            // reach the false assignment.
            if (!playbackHelper.isPlaying()) {
                ExoPlayer playbackPlayer = playbackHelper.player;
                if (playbackPlayer == null || playbackPlayer.getPlaybackState() != 4) {
                    ExoPlayer playbackPlayer2 = playbackHelper.player;
                    if (playbackPlayer2 == null || playbackPlayer2.getPlaybackState() != 2) {
                        ExoPlayer playbackPlayer3 = playbackHelper.player;
                        if (playbackPlayer3 == null || playbackPlayer3.getPlaybackState() != 1) {
                            shouldPause = false;
                        }
                    }
                }
            }
            if (!shouldPause) {
                LogHelpers.logDebug("", "", LogUtils2.INSTANCE);
            } else {
                LogHelpers.logDebug("", "", LogUtils2.INSTANCE);
                // seekOffset is reset only on the pause path; the skip path keeps any earlier
                // offset.
                playbackHelper.seekOffset = 0L;
                ExoPlayer pausablePlayer = playbackHelper.player;
                if (pausablePlayer != null) {
                    pausablePlayer.pause();
                }
                playbackHelper.cancelUpdates();
            }
            // This runs after either branch, so the flag is applied whether or not the player was
            // paused.
            EnabledSetter enabledSetter = new EnabledSetter(this.paused);
            // The label is set before the call so that, if runWhileBusy suspends, resumption takes
            // the label 1 branch and does not repeat the pause.
            this.label = 1;
            if (PlaybackHelper.runWhileBusy(playbackHelper, enabledSetter, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (i == 1) {
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException(Decryptor.decrypt("", ""));
        }
        return Unit.INSTANCE;
    }
}
