/*
 * Coroutine body that runs an OnDragOffsetChangedBody task inside the scope it is launched in and
 * completes when the task completes. create stores the scope in L0, and invokeSuspend calls
 * task.invoke with that scope and itself as the continuation. label is 0 at start and 1 when
 * resuming after the task suspended.
 */
package chunk.state;

import strings.StringDecoder;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.LatestTaskScope$launch$1", f = "LatestTaskScope.kt", l = {19}, m = "invokeSuspend")
public final class LatestTaskLaunchContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // The task that create hands on to every new instance.
    public final OnDragOffsetChangedBody task;
    public Object L0;
    public int label;

    public LatestTaskLaunchContinuation(OnDragOffsetChangedBody onDragOffsetChangedBody, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.task = onDragOffsetChangedBody;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        LatestTaskLaunchContinuation latestTaskLaunchContinuation = new LatestTaskLaunchContinuation(task, completion);
        // The launch scope is kept here because invokeSuspend receives only a result, not the
        // scope.
        latestTaskLaunchContinuation.L0 = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) latestTaskLaunchContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LatestTaskLaunchContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = label;
        if (i == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) L0;
            // Set before the call so a resumption after the task takes the label-1 branch.
            label = 1;
            // Only the suspension marker is checked; any other return ends the body with Unit.
            if (task.invoke(coroutineScope, this) == coroutineSingletons) {
                return coroutineSingletons;
            }

        } else if (i != 1) {
            throw new IllegalStateException(StringDecoder.decode("",""));
        } else {
            // On resumption, a failure from the task is rethrown instead of returning Unit.
            kotlin.ResultKt.throwOnFailure(result);
        }
        return kotlin.Unit.INSTANCE;
    }
}
