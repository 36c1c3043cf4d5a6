/*
 * Coroutine body that hands PlaybackHelper's current recording to a callback. invoke builds a
 * fresh copy through create with the given continuation and starts it at once. The body has no
 * suspension point, so it runs to completion in that single call and returns Unit, on whatever
 * dispatcher launched it.
 */
package voicerecorder.audiorecorder.voice.util;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ce.Recording;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.PlaybackHelper$runCallbackOnMainThread$2", f = "PlaybackHelper.kt", l = {}, m = "invokeSuspend")
public final class PlaybackRunCallbackAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1<Recording, Unit> $callback;
    public final PlaybackHelper this$0;

    public PlaybackRunCallbackAction(Function1<? super Recording, Unit> function1, PlaybackHelper playbackHelper, Continuation<? super PlaybackRunCallbackAction> continuation) {
        super(2, (Continuation) continuation);
        this.$callback = (Function1<Recording, Unit>) function1;
        this.this$0 = playbackHelper;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PlaybackRunCallbackAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new PlaybackRunCallbackAction(this.$callback, this.this$0, (Continuation<? super PlaybackRunCallbackAction>) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result9) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // throwOnFailure rethrows if the coroutine was started with a failed result, and the
        // callback is then skipped.
        ResultKt.throwOnFailure(result9);
        // The recording is read when the body runs, not when the action is built, so a recording
        // replaced in between is the one the callback receives.
        Recording result = this.this$0.recording;
        this.$callback.invoke(result);
        return Unit.INSTANCE;
    }

}
