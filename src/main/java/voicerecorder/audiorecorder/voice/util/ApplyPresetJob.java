/*
 * Coroutine body that pushes an EffectOverride onto the helper's current VoiceChangerPlayer and
 * can then resume playback. create copies the helper, override and restart flag into a new
 * instance tied to the given continuation, and invoke runs that copy's invokeSuspend straight away
 * with Unit; nothing in it suspends.
 */
package voicerecorder.audiorecorder.voice.util;

import voicechanger.basseffect.VoiceChangerPlayer;
import effects.EffectOverride;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper$updateOverrideEffect$1", f = "VoiceChangerPlaybackHelper.kt", l = {}, m = "invokeSuspend")
public final class ApplyPresetJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoiceChangerPlaybackHelper helper;
    public final EffectOverride effectOverride;
    public final boolean restart;

    public ApplyPresetJob(VoiceChangerPlaybackHelper voiceChangerPlaybackHelper, EffectOverride effectOverride, boolean z, Continuation<? super ApplyPresetJob> continuation) {
        super(2, (Continuation) continuation);
        this.helper = voiceChangerPlaybackHelper;
        this.effectOverride = effectOverride;
        this.restart = z;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        EffectOverride effectOverride = this.effectOverride;
        boolean z = this.restart;
        return (Continuation<Unit>) (Continuation) new ApplyPresetJob(helper, effectOverride, z, (Continuation) continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyPresetJob) (Object) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // No prepare call follows the override, unlike the effect job; a missing player leaves the
        // override unapplied but the resume step below still runs.
        VoiceChangerPlayer player = helper.playerHolder.player;
        if (player != null) {
            player.overrideEffect(this.effectOverride);
        }
        // With restart set, the helper resumes playing after the override is in place.
        if (this.restart) {
            helper.resumePlaying();
        }
        return Unit.INSTANCE;
    }
}
