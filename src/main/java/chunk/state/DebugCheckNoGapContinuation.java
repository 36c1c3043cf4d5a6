/*
 * Coroutine body bound to a manager and a tag that completes with Unit in a single step, after
 * rethrowing any failure it was started with. It never suspends, so it keeps no label and has no
 * resumption branch.
 */
package chunk.state;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$debugCheckNoGap$2", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class DebugCheckNoGapContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ChunkRecordListStateManagerV2 manager;
    public final String tag;


    // Both values are held in final fields so create can rebuild an identical instance bound to a
    // new completion.
    public DebugCheckNoGapContinuation(ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, String str, kotlin.coroutines.Continuation<? super DebugCheckNoGapContinuation> continuation2) {
        super(2, (kotlin.coroutines.Continuation) continuation2);
        this.manager = chunkRecordListStateManagerV2;
        this.tag = str;
    }


    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new DebugCheckNoGapContinuation(manager, tag, (kotlin.coroutines.Continuation<? super DebugCheckNoGapContinuation>) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation creates a new instance and starts it with Unit.
        return ((DebugCheckNoGapContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure given as the start result; otherwise the body returns Unit.
        kotlin.ResultKt.throwOnFailure(result);
        ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2 = this.manager;
        chunkRecordListStateManagerV2.getClass();
        return kotlin.Unit.INSTANCE;
    }
}
