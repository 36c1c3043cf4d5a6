/*
 * Coroutine body that takes a FlowCollector and completes at once with Unit, emitting nothing to
 * the collector. It keeps no state: create makes a fresh instance bound to the completion and
 * drops the value passed in.
 */
package chunk.state;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.IChunkRecordListStateManager$markCountFlow$1", f = "IChunkRecordListStateManager.kt", l = {}, m = "invokeSuspend")
public final class MarkCountFlowContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public MarkCountFlowContinuation() {
        super(0);
        throw null;
    }

    // Arity 2 matches the collector and continuation passed through invoke.
    public MarkCountFlowContinuation(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        MarkCountFlowContinuation markCountFlowContinuation = new MarkCountFlowContinuation(2, completion);
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) markCountFlowContinuation;
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        // The first argument must be a FlowCollector, or the cast fails.
        return ((MarkCountFlowContinuation) (Object) create((kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure given as the start result; otherwise returns Unit.
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.Unit.INSTANCE;
    }
}
