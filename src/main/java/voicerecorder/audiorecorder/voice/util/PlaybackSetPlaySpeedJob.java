/*
 * Coroutine body that changes the playback speed of a PlaybackHelper's ExoPlayer. It logs the
 * requested speed, copies the helper's targetVolume into volume, then sets the speed on the player
 * if one exists. Any exception from that call pauses the player and is printed, logged and sent to
 * Crashlytics, so the job completes normally instead of failing.
 */
package voicerecorder.audiorecorder.voice.util;

import androidx.media3.exoplayer.ExoPlayer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.PlaybackHelper$setPlaySpeed$1", f = "PlaybackHelper.kt", l = {}, m = "invokeSuspend")
public final class PlaybackSetPlaySpeedJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float speed;
    public final PlaybackHelper helper;

    // Argument order is speed, continuation, helper; create passes them back in that same order.
    public PlaybackSetPlaySpeedJob(float f, Continuation continuation, PlaybackHelper playbackHelper) {
        super(2, continuation);
        this.speed = f;
        this.helper = playbackHelper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaybackSetPlaySpeedJob(this.speed, continuation, this.helper);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackSetPlaySpeedJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LogUtils2 logUtils2 = LogUtils2.INSTANCE;
        float f = this.speed;
        String concat = "setPlaySpeed:" + f;
        logUtils2.getClass();
        LogUtils2.log(concat);
        PlaybackHelper playbackHelper = this.helper;
        // The volume copy comes before the try, so it takes effect even when no player exists or
        // setting the speed throws.
        playbackHelper.volume = playbackHelper.targetVolume;
        try {
            ExoPlayer player = playbackHelper.player;
            if (player != null) {
                player.setPlaybackSpeed(f);
            }
        } catch (Exception e) {
            // On failure the player is paused, so playback does not go on at the old speed.
            ExoPlayer player2 = playbackHelper.player;
            if (player2 != null) {
                player2.pause();
            }
            e.printStackTrace();
            LogUtils2 logUtils22 = LogUtils2.INSTANCE;
            String concat2 = "setPlaySpeed fail: ".concat(e.getClass().getSimpleName());
            logUtils22.getClass();
            LogUtils2.log(concat2);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return Unit.INSTANCE;
    }
}
