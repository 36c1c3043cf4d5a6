/*
 * Coroutine body that hands VoiceChangerPlaybackHelper's listener field to a callback. invoke
 * builds a fresh copy through create with the given continuation and runs it immediately. The body
 * never suspends, so it completes in that single call and returns Unit, on the thread chosen by
 * the dispatcher that launches it.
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
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceListener;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper$runCallbackOnMainThread$2", f = "VoiceChangerPlaybackHelper.kt", l = {}, m = "invokeSuspend")
public final class VoiceChangerRunCallbackAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1<Recording, Unit> $callback;
    public final VoiceChangerPlaybackHelper this$0;

    public VoiceChangerRunCallbackAction(Function1<? super Recording, Unit> function1, VoiceChangerPlaybackHelper voiceChangerPlaybackHelper, Continuation<? super VoiceChangerRunCallbackAction> continuation) {
        super(2, (Continuation) continuation);
        this.$callback = (Function1<Recording, Unit>) function1;
        this.this$0 = voiceChangerPlaybackHelper;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((VoiceChangerRunCallbackAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new VoiceChangerRunCallbackAction(this.$callback, this.this$0, (Continuation<? super VoiceChangerRunCallbackAction>) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result9) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // throwOnFailure rethrows if the coroutine was resumed with a failed result, and the
        // callback is then skipped.
        ResultKt.throwOnFailure(result9);
        // The listener is read when the body runs, not when the action is built, so a listener
        // replaced in between is the one the callback receives.
        VoiceChangeServiceListener listener = this.this$0.listener;
        this.$callback.invoke(listener);
        return Unit.INSTANCE;
    }
}
