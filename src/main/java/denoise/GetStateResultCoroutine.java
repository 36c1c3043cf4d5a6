/*
 * Suspend lambda that returns the Boolean it is given: create stores the argument in Z$0, and
 * invokeSuspend boxes it back without suspending.
 */
package denoise;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.denoise.RNNModelDownloadManager$getState$2", f = "RNNModelDownloadManager.kt", l = {}, m = "invokeSuspend")
public final class GetStateResultCoroutine extends SuspendLambda
        implements Function2<Boolean, Continuation<? super Unit>, Object> {
    // Argument captured by create and read once by invokeSuspend.
    public boolean Z$0;

    public GetStateResultCoroutine() {
        super(0);
        throw null;
    }

    public GetStateResultCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Arity is fixed at 2 here, matching the two-argument invoke.
        GetStateResultCoroutine coroutineItem = new GetStateResultCoroutine(2, continuation);
        coroutineItem.Z$0 = (boolean) ((Boolean) obj);
        return (Continuation<Unit>) (Continuation) coroutineItem;
    }

    @Override
    public final Object invoke(Boolean bool, Continuation<? super Unit> continuation) {
        // Unboxing first means a null argument fails with NullPointerException before any instance
        // is built.
        bool.booleanValue();
        return ((GetStateResultCoroutine) (Object) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // For example, invoking with true yields Boolean.TRUE.
        return Boolean.valueOf(Z$0);
    }
}
