/*
 * Coroutine body that seeks PlaybackHelper's ExoPlayer to an absolute position. It then uses
 * runWhileBusy to apply the same position to the helper's Recording through PlaybackSeekToAction.
 * The label field is the resume point: 0 for the first run, 1 after runWhileBusy has suspended and
 * resumed it. Like the offset seek, it does nothing after release or without a player, and sets
 * isFading only for user seeks.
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
import androidx.media3.exoplayer.ExoPlayer;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.PlaybackHelper$seekPosition$1", f = "PlaybackHelper.kt", l = {430}, m = "invokeSuspend")
public final class PlaybackSeekPositionAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int $positionMs;
    public final boolean $userSeek;
    public int label;
    public final PlaybackHelper this$0;

    public PlaybackSeekPositionAction(PlaybackHelper playbackHelper, boolean z, int i, Continuation<? super PlaybackSeekPositionAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = playbackHelper;
        this.$userSeek = z;
        this.$positionMs = i;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PlaybackSeekPositionAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new PlaybackSeekPositionAction(this.this$0, this.$userSeek, this.$positionMs, (Continuation<? super PlaybackSeekPositionAction>) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result9) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result9);
                PlaybackHelper playbackHelper = this.this$0;
                boolean z = this.$userSeek;
                if (playbackHelper.isReleased)
                    return Unit.INSTANCE;
                if (z)
                    playbackHelper.isFading = true;
                ExoPlayer thislet = this.this$0.player;
                if (thislet != null) {
                    PlaybackHelper playbackHelper2 = this.this$0;
                    int i = this.$positionMs;
                    LogUtils2.INSTANCE.log("play seekTo " + i + "");
                    // seekOffset is zeroed and the player is moved before the Recording is
                    // updated, so the recording update always follows the player seek.
                    playbackHelper2.seekOffset = 0L;
                    thislet.seekTo(i);
                    // label is set to 1 before the call. If runWhileBusy suspends and later
                    // resumes this object, the switch then goes to the resume branch instead of
                    // repeating the seek.
                    this.label = 1;
                    if (PlaybackHelper.runWhileBusy(playbackHelper2, new PlaybackSeekToAction(i), this) == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                }
                return Unit.INSTANCE;
            // On resume only a failure result is checked, because the work was done before
            // suspending. Any other label value is an invalid state and throws.
            case 1:
                ResultKt.throwOnFailure(result9);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException(StringDecryptor.Decryptor.decrypt("", ""));
        }
    }
}
