/*
 * Coroutine body that returns tailList of the memory window's SlidingArrayList in a single step.
 * copyList runs it on the Main dispatcher. It never suspends, so invokeSuspend returns the list
 * directly and there is no label.
 */
package chunk.state;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.MemoryChunkWindow$copyList$2", f = "MemoryChunkWindow.kt", l = {}, m = "invokeSuspend")
public final class CopyListContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // The window whose chunk list is read. create passes it to each new instance.
    public final MemoryChunkWindow memoryChunkWindow;

    public CopyListContinuation(MemoryChunkWindow memoryChunkWindow, kotlin.coroutines.Continuation<? super CopyListContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.memoryChunkWindow = memoryChunkWindow;
    }


    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new CopyListContinuation(memoryChunkWindow, (kotlin.coroutines.Continuation<? super CopyListContinuation>) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CopyListContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the start result is rethrown before the list is read.
        kotlin.ResultKt.throwOnFailure(result);
        // This runs on the Main dispatcher that copyList selects.
        return this.memoryChunkWindow.chunks.tailList();
    }
}
