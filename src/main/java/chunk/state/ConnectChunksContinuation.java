/*
 * Coroutine body with two suspension points. It first obtains the chunk list from the window's
 * copyList. It then hands that list to processChunkWindow together with a new request id and a
 * ConnectChunksFinalizer. It finally sets the manager's state to CLOSED. label records the step
 * reached: 0 at start, 1 after the copy, 2 after processing.
 */
package chunk.state;

import java.util.List;

import strings.StringDecoder;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$connectChunkEntityToAudioEntity$2",
        f = "ChunkRecordListStateManagerV2.kt", l = {715, 717}, m = "invokeSuspend")
public final class ConnectChunksContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ChunkRecordListStateManagerV2 manager;
    public int label;


    public ConnectChunksContinuation(ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, kotlin.coroutines.Continuation<? super ConnectChunksContinuation> continuation2) {
        super(2, (kotlin.coroutines.Continuation) continuation2);
        this.manager = chunkRecordListStateManagerV2;
    }


    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ConnectChunksContinuation(manager, (kotlin.coroutines.Continuation<? super ConnectChunksContinuation>) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConnectChunksContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = label;
        // Local alias of manager; both names refer to the same object.
        ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2 = manager;
        if (i == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            StringDecoder.decode("","");
            chunkRecordListStateManagerV2.getClass();
            // Set before the call so a resumption after copyList continues at step 1.
            this.label = 1;
            // If copyList completes without suspending, result already holds the list and
            // execution falls through to the processing step.
            result = manager.chunkWindow.copyList(this);
            if (result == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (i != 1) {
                if (i != 2) {
                    throw new IllegalStateException(StringDecoder.decode("",""));
                }
                kotlin.ResultKt.throwOnFailure(result);
                // Resumed after processing. The state ends CLOSED, the same as on the
                // non-suspending path below.
                chunkRecordListStateManagerV2.state.setValue(ChunkRecordListStateManagerV2.ChunkState.CLOSED);
                return kotlin.Unit.INSTANCE;
            }
            // Resumed after the copy; result now holds the list.
            kotlin.ResultKt.throwOnFailure(result);
        }
        List list = (List) result;
        // getAndIncrement gives this request the current counter value and leaves the counter one
        // higher. The finalizer later compares requestId + 1 with the counter to see whether
        // another request has started since.
        int requestId = chunkRecordListStateManagerV2.fillCounter.getAndIncrement();
        String tag = StringDecoder.decode("",
                "");
        // The finalizer receives the same requestId and manager, so it can run the latest-request
        // check and clear isFilling.
        ConnectChunksFinalizer jobFinalizer = new ConnectChunksFinalizer( requestId, null, chunkRecordListStateManagerV2);
        this.label = 2;
        if (this.manager.processChunkWindow(list, requestId, tag, jobFinalizer, this) == coroutineSingletons) {
            return coroutineSingletons;
        }

        // Reached when processChunkWindow finishes without suspending.
        chunkRecordListStateManagerV2.state.setValue(ChunkRecordListStateManagerV2.ChunkState.CLOSED);
        return kotlin.Unit.INSTANCE;
    }
}
