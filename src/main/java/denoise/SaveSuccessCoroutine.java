/*
 * Coroutine body run on the main dispatcher after a successful save and enqueue. It calls the
 * captured onDone callback once with true and returns Unit without suspending.
 */
package denoise;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.denoise.NoiseReductionManager$saveDenoiseResultImpl$2$3", f = "NoiseReductionManager.kt", l = {}, m = "invokeSuspend")
public final class SaveSuccessCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Callback that receives the save outcome; this body always passes true.
    public final Function1<Boolean, Unit> $onDone;

    public SaveSuccessCoroutine(Function1<? super Boolean, Unit> function1,
            Continuation<? super SaveSuccessCoroutine> continuation) {
        super(2, (Continuation) continuation);
        $onDone = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance is made for each run, holding the same callback; the scope argument is
        // ignored.
        return (Continuation<Unit>) (Continuation) new SaveSuccessCoroutine($onDone, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveSuccessCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed start is rethrown here, so onDone is not called in that case.
        ResultKt.throwOnFailure(obj);
        Boolean valueOf = true;
        // Any exception thrown by onDone propagates out of invokeSuspend to the withContext
        // caller.
        $onDone.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
