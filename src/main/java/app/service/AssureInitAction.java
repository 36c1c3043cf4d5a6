/*
 * A suspending lambda that takes a Boolean and completes with that same value. create copies the
 * argument into a fresh instance, invoke builds that instance and runs its body at once, and
 * invokeSuspend returns the stored flag without suspending.
 */
package app.service;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.service.AudioEntityManagerService$assureInit$2", f = "AudioEntityManagerService.kt", l = {}, m = "invokeSuspend")
public final class AssureInitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean initialized;


    public AssureInitAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> c) {
        AssureInitAction action = new AssureInitAction(2, c);
        // A null argument fails here with a NullPointerException, and a non-Boolean one with a
        // ClassCastException, before the body runs.
        action.initialized = ((Boolean) obj).booleanValue();
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invoke(Object obj, Object o) {
        return ((AssureInitAction) (Object) create(obj, (Continuation<?>) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, so an error passed in never reaches the
        // return.
        ResultKt.throwOnFailure(obj);
        return this.initialized;
    }
}
