/*
 * Coroutine body that takes an Integer argument and completes at once with Unit. invoke unboxes
 * the argument, create builds a fresh two-arity instance, and invokeSuspend only rethrows a failed
 * resume result. Only the two-argument constructor returns an instance; the no-argument one throws
 * after calling super.
 */
package chunk.state;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import suspending.SuspendLambda2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$uploadDataToDB$2", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class UploadDataToDbCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    public UploadDataToDbCoroutine() {
        super(0);
        throw null;
    }

    public UploadDataToDbCoroutine(int arity, Continuation completion) {
        // Arity and completion are passed straight to SuspendLambda2; create uses arity 2.
        super(arity, completion);
    }

    @Override
    public final Continuation<Unit> create( final Object value,   final Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UploadDataToDbCoroutine(2, completion);
    }

    @Override
    public final Object invoke( final Object value,  final Object completion) {
        // value must be a Number or the cast throws; the unboxed number is re-boxed for create and
        // has no other use.
        int intValue = ((Number) value).intValue();
        Continuation continuation = (Continuation) completion;
        return ((UploadDataToDbCoroutine) (Object) create(Integer.valueOf(intValue), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( final Object $result) {
        final Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The only work is to rethrow a failed result; there is no suspension point, so the result
        // is always Unit.
        ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }
}
