/*
 * Coroutine body that shifts VoiceChangerPlaybackHelper's player by a millisecond offset from its
 * effective position. After the destroyed and null-player checks, it clamps the target and records
 * it as the player's pending seek. It then launches a separate VoiceChangerSeekPositionAction on
 * the helper's scope to do the seek and update the Recording. That launch is not awaited, so this
 * body returns before the seek completes.
 */
package voicerecorder.audiorecorder.voice.util;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import voicechanger.basseffect.VoiceChangerPlayer;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper$seekOffset$1", f = "VoiceChangerPlaybackHelper.kt", l = {}, m = "invokeSuspend")
public final class VoiceChangerSeekOffsetAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int $offsetMs;
    public final VoiceChangerPlaybackHelper this$0;

    public VoiceChangerSeekOffsetAction(VoiceChangerPlaybackHelper voiceChangerPlaybackHelper, int i, Continuation<? super VoiceChangerSeekOffsetAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = voiceChangerPlaybackHelper;
        this.$offsetMs = i;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((VoiceChangerSeekOffsetAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new VoiceChangerSeekOffsetAction(this.this$0, this.$offsetMs, (Continuation<? super VoiceChangerSeekOffsetAction>) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result9) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result9);
        if (this.this$0.destroyed)
            return Unit.INSTANCE;
        VoiceChangerPlayer thislet0 = this.this$0.player;
        if (thislet0 != null) {
            VoiceChangerPlaybackHelper voiceChangerPlaybackHelper = this.this$0;
            int i = this.$offsetMs;
            LogUtils2.INSTANCE.log("play forward " + i + " ms");
            // Effective position 2000 with offset -3000 sums to -1000 and becomes 1. Position 9000
            // plus 5000 with pausedPosition 10000 becomes 10000.
            long long0 = thislet0.effectivePosition() + i;
            // Clamp the target to at least 1 ms and at most the helper's limit
            int iMinOf = (int) Math.min(long0 <= 0 ? 1L : long0, voiceChangerPlaybackHelper.pausedPosition);
            // The player field is read again before the pending seek is set, and this step is
            // skipped if it has become null.
            VoiceChangerPlayer thislet1 = voiceChangerPlaybackHelper.player;
            if (thislet1 != null) {
                thislet1.setPendingSeek(iMinOf);
            }
            // EmptyCoroutineContext adds nothing to the scope's context, so the new coroutine runs
            // on the scope's own dispatcher and is scheduled right away under
            // CoroutineStart.DEFAULT.
            kotlinx.coroutines.BuildersKt.launch(voiceChangerPlaybackHelper.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VoiceChangerSeekPositionAction(voiceChangerPlaybackHelper, iMinOf, null));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
