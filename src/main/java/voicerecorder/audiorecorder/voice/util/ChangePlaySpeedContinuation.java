/*
 * Coroutine body that changes the playback speed of a VoiceChangerPlaybackHelper. It does nothing
 * once the helper is destroyed. Otherwise it stores the speed in the helper's pickedSpeed and,
 * only when a player exists, is playing and has not reached Completed, launches a
 * VoiceChangerSetPlaySpeedJob on the helper's scope to apply it. The body never suspends, so one
 * call to invokeSuspend runs it to the end.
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

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper$changePlaySpeed$1", f = "VoiceChangerPlaybackHelper.kt", l = {}, m = "invokeSuspend")
public final class ChangePlaySpeedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VoiceChangerPlaybackHelper helper;

    public final float speed;

    // The 2 passed to the superclass is the lambda's arity, matching the two arguments of invoke.
    public ChangePlaySpeedContinuation(float speed, Continuation continuation, VoiceChangerPlaybackHelper helper) {
        super(2, continuation);
        this.helper = helper;
        this.speed = speed;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; speed and helper are copied into a fresh instance bound
        // to the given completion.
        return (Continuation) new ChangePlaySpeedContinuation(this.speed, continuation, this.helper);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChangePlaySpeedContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        VoiceChangerPlaybackHelper voiceChangerPlaybackHelper = this.helper;
        if (voiceChangerPlaybackHelper.destroyed) {
            return Unit.INSTANCE;
        }
        float f = this.speed;
        // The speed is stored before the playing check, so a speed chosen while paused or idle is
        // still kept on the helper even though nothing is applied now.
        voiceChangerPlaybackHelper.pickedSpeed = f;
        VoiceChangerPlayer voiceChangerPlayer = voiceChangerPlaybackHelper.player;
        if (voiceChangerPlayer != null && voiceChangerPlayer.isPlaying()) {
            VoiceChangerPlayer voiceChangerPlayer2 = voiceChangerPlaybackHelper.player;
            if ((voiceChangerPlayer2 != null ? voiceChangerPlayer2.playbackState : null) != AudioPlayer.PlaybackState2.Completed) {
                // The launched job runs on its own; this body returns at once without waiting for
                // the new speed to take effect.
                kotlinx.coroutines.BuildersKt.launch(voiceChangerPlaybackHelper.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VoiceChangerSetPlaySpeedJob(f, null, voiceChangerPlaybackHelper));
            }
        }
        return Unit.INSTANCE;
    }
}
