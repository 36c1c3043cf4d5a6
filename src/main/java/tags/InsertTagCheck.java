/*
 * Two-argument suspendable check that returns, unchanged, the Boolean it was created with;
 * invokeSuspend has no suspension point, so it returns at once.
 */
package tags;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import continuations.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.tag.TagStateManager$insertTag$2", f = "TagStateManager.kt", l = {}, m = "invokeSuspend")
public final class InsertTagCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean result;

    // The arity comes from the caller; create always passes 2.
    public InsertTagCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        InsertTagCheck insertTagCheck = new InsertTagCheck(2, continuation);
        // The first invoke argument must be a non-null Boolean, or the cast or unboxing throws.
        insertTagCheck.result = ((Boolean) value).booleanValue();
        return (Continuation<Unit>) (Continuation) insertTagCheck;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Each invoke works on a new instance, so one call's flag does not carry into another.
        return ((InsertTagCheck) (Object) create((Boolean) value, (Continuation) completion)).invokeSuspend(
            Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in input is rethrown before the stored flag is returned.
        ResultKt.throwOnFailure(input);
        return Boolean.valueOf(this.result);
    }
}
