/*
 * Coroutine body that seeks VoiceChangerPlaybackHelper's player to an absolute millisecond
 * position. It first runs withCallbackRunning with a VoiceChangerSeekToAction so the Recording
 * takes the new position, and only then calls seekTo on the player. Here the player therefore
 * moves after the Recording, the reverse of the ExoPlayer seek. It returns early if the helper is
 * destroyed or has no player.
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

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper$seekPosition$1", f = "VoiceChangerPlaybackHelper.kt", l = {237}, m = "invokeSuspend")
public final class VoiceChangerSeekPositionAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // L$0 and I$0 keep the player and the position across a suspension, because local variables do
    // not survive the return from invokeSuspend.
    public VoiceChangerPlayer L$0;
    public int I$0;
    public int label;
    public final VoiceChangerPlaybackHelper this$0;
    public final int $positionMs;

    public VoiceChangerSeekPositionAction(VoiceChangerPlaybackHelper voiceChangerPlaybackHelper, int i, Continuation<? super VoiceChangerSeekPositionAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = voiceChangerPlaybackHelper;
        this.$positionMs = i;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((VoiceChangerSeekPositionAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new VoiceChangerSeekPositionAction(this.this$0, this.$positionMs, (Continuation<? super VoiceChangerSeekPositionAction>) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result9) {
        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        VoiceChangerPlayer thislet;
        int i;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result9);
                if (this.this$0.destroyed)
                    return Unit.INSTANCE;
                thislet = this.this$0.player;
                if (thislet != null) {
                    i = this.$positionMs;
                    LogUtils2.INSTANCE.log("play seekTo " + i + "");
                    // The player and position are saved, and label is set to 1, before the call. A
                    // resumed run then finishes with the same player even if the helper's player
                    // field changed meanwhile.
                    this.L$0 = thislet;
                    this.I$0 = i;
                    this.label = 1;
                    if (VoiceChangerPlaybackHelper.withCallbackRunning(this.this$0, new VoiceChangerSeekToAction(i), this) == coroutine_suspended) {
                        return coroutine_suspended;
                    }
                    // Reached when withCallbackRunning finished without suspending, so the seek
                    // happens in the same call.
                    thislet.seekTo(i);
                }
                return Unit.INSTANCE;
            case 1:
                i = this.I$0;
                thislet = this.L$0;
                ResultKt.throwOnFailure(result9);
                // Resume path: once the callback step completes, the saved player seeks to the
                // saved position. Any other label throws.
                thislet.seekTo(i);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException(StringDecryptor.Decryptor.decrypt("", ""));
        }
    }
}
