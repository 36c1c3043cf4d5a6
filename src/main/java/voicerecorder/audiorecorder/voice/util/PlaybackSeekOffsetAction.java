/*
 * Coroutine body that moves PlaybackHelper's ExoPlayer forward or back by a millisecond offset
 * from its current position. It does nothing once the helper is released or when it has no player.
 * For a user seek it sets isFading first, then clamps the target and hands it to
 * PlaybackHelper.seekAndUpdate. The body has no suspension point, so it finishes in the single
 * invokeSuspend call.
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

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.PlaybackHelper$seekOffset$1", f = "PlaybackHelper.kt", l = {}, m = "invokeSuspend")
public final class PlaybackSeekOffsetAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int $offsetMs;
    public final boolean $userSeek;
    public final PlaybackHelper this$0;

    public PlaybackSeekOffsetAction(PlaybackHelper playbackHelper, boolean z, int i, Continuation<? super PlaybackSeekOffsetAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = playbackHelper;
        this.$userSeek = z;
        this.$offsetMs = i;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PlaybackSeekOffsetAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new PlaybackSeekOffsetAction(this.this$0, this.$userSeek, this.$offsetMs, (Continuation<? super PlaybackSeekOffsetAction>) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result9) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result9);
        PlaybackHelper playbackHelper = this.this$0;
        boolean z = this.$userSeek;
        // The released check comes before isFading is touched, so a seek arriving after release
        // changes no state.
        if (playbackHelper.isReleased)
            return Unit.INSTANCE;
        if (z)
            playbackHelper.isFading = true;
        ExoPlayer thislet = this.this$0.player;
        if (thislet != null) {
            PlaybackHelper playbackHelper2 = this.this$0;
            int i = this.$offsetMs;
            LogUtils2.INSTANCE.log("play forward " + i + " ms");
            // The sum is computed as a long and clamped to at least 1 and at most lastPosition
            // before the cast to int. Position 3000 with offset -5000 gives -2000, which is raised
            // to 1. Position 58000 with offset 5000 and lastPosition 60000 gives 60000.
            long currentPosition = thislet.getCurrentPosition() + i;
            if (currentPosition <= 0)
                currentPosition = 1;
            PlaybackHelper.seekAndUpdate(playbackHelper2, (int) Math.min(currentPosition, (long) playbackHelper2.lastPosition));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
