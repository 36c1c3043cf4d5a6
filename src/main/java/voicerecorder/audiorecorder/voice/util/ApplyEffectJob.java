/*
 * Coroutine body that applies a ModelEffect to the voice changer player owned by a
 * VoiceChangerPlaybackHelper. invoke binds a fresh copy to the given continuation through create
 * and runs its invokeSuspend at once. invokeSuspend never suspends, so the whole job finishes in
 * that one call. It sets the effect on the holder's player, prepares that player, and, when
 * restart is true, asks the helper to resume playing.
 */
package voicerecorder.audiorecorder.voice.util;

import voicechanger.basseffect.VoiceChangerPlayer;
import com.railgun.voicechanger.bean.ModelEffect;
import app.processing.Callback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper$updateAudioEffect$1", f = "VoiceChangerPlaybackHelper.kt", l = {}, m = "invokeSuspend")
public final class ApplyEffectJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoiceChangerPlaybackHelper helper;
    public final ModelEffect effect;
    // When true, playback resumes after the effect is applied; the resume runs even if the holder
    // had no player.
    public final boolean restart;

    public ApplyEffectJob(VoiceChangerPlaybackHelper voiceChangerPlaybackHelper, ModelEffect modelEffect, boolean bl, Continuation<? super ApplyEffectJob> continuation) {
        super(2, (Continuation) continuation);
        this.helper = voiceChangerPlaybackHelper;
        this.effect = modelEffect;
        this.restart = bl;
    }

    // Copies the helper, effect and restart flag into a new instance tied to the supplied
    // continuation; the scope argument is not used.
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ModelEffect modelEffect = this.effect;
        boolean bl = this.restart;
        return (Continuation<Unit>) (Continuation) new ApplyEffectJob(helper, modelEffect, bl, (Continuation) continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyEffectJob) (Object) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        Callback playerHolder = helper.playerHolder;
        ModelEffect modelEffect = this.effect;
        VoiceChangerPlayer player = playerHolder.player;
        if (player != null) {
            player.setEffect(modelEffect);
        }
        // The player is read again rather than reused, so prepare goes to whichever player the
        // holder has after setEffect; a null player skips that step without error.
        VoiceChangerPlayer player2 = playerHolder.player;
        if (player2 != null) {
            player2.prepare();
        }

        if (restart) {
            helper.resumePlaying();
        }

        return Unit.INSTANCE;
    }
}
