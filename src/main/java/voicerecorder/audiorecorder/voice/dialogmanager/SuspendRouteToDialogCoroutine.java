/*
 * A coroutine body that resumes a stored CancellableContinuation with Unit, so a caller suspended
 * on that continuation can go on. It never suspends itself, so it keeps no label and finishes in a
 * single step.
 */
package voicerecorder.audiorecorder.voice.dialogmanager;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.dialogmanager.DialogManager$suspendRouteToDialog$2$1$1$1", f = "DialogManager.kt", l = {}, m = "invokeSuspend")
public final class SuspendRouteToDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The continuation of the caller that is waiting. It is separate from the continuation of this
    // body, which is passed to the superclass.
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public SuspendRouteToDialogCoroutine(kotlinx.coroutines.CancellableContinuation suspendContinuation, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.continuation = suspendContinuation;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SuspendRouteToDialogCoroutine(this.continuation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SuspendRouteToDialogCoroutine) (Object) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The waiting caller is resumed with a successful Unit result, and this body then
        // completes with the same Unit.
        this.continuation.resumeWith(unit);
        return unit;
    }
}
