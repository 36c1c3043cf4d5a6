/*
 * Clears RecordSaveActivity.pendingLaunch, wrapped as a coroutine body that never suspends. create
 * makes a new instance with arity 2 for each continuation. invoke runs that instance's body at
 * once with Unit, and the body resets the static flag and returns Unit.
 */
package voicerecorder.audiorecorder.voice.activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.RecordSaveActivity$Companion$onMoveToForeground$1", f = "RecordSaveActivity.kt", l = {}, m = "invokeSuspend")
public final class MoveToForegroundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Not used; always fails.
    public MoveToForegroundCoroutine() {
        super(0);
        throw new NullPointerException();
    }

    // Constructor used by create. arity is the lambda's parameter count handed to SuspendLambda,
    // and create passes 2 to match Function2.
    public MoveToForegroundCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // obj is dropped because the body needs no input. Each copy differs only in the
        // continuation it is tied to.
        return (Continuation<Unit>) (Continuation) new MoveToForegroundCoroutine(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((MoveToForegroundCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, so the flag is left unchanged after an
        // error.
        ResultKt.throwOnFailure(obj);

        // Writing false to this shared static flag is the body's only effect. Running it again
        // just writes false again.
        RecordSaveActivity.pendingLaunch = false;
        return Unit.INSTANCE;
    }
}
