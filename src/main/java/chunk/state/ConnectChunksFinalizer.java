/*
 * Completion step for one chunk-window fill request. It logs, checks whether its request id is
 * still the newest one issued by the manager's fill counter, and clears the manager's isFilling
 * flag. The integer passed to invoke is boxed and handed to create, which does not store it.
 */
package chunk.state;

import logging.LogHelper;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$connectChunkEntityToAudioEntity$2$1", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class ConnectChunksFinalizer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ChunkRecordListStateManagerV2 manager;
    // The value taken from fillCounter.getAndIncrement when the request started.
    public final int requestId;


    public ConnectChunksFinalizer(int requestId, kotlin.coroutines.Continuation continuation2, ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2) {
        super(2, continuation2);
        this.requestId = requestId;
        this.manager = chunkRecordListStateManagerV2;
    }


    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ConnectChunksFinalizer( this.requestId, (kotlin.coroutines.Continuation) completion, this.manager);
    }

    @Override
    public final Object invoke(Object number, Object continuation) {
        // The argument must be a Number, or the cast fails.
        int intValue = ((Number) number).intValue();
        kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) continuation;
        return ((ConnectChunksFinalizer) (Object) create(
                Integer.valueOf(intValue), continuation2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        LogHelper.logDecoded("", "", LogUtils2.INSTANCE);
        int requestId = this.requestId;
        ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2 = this.manager;
        // After getAndIncrement the counter equals requestId + 1 unless a newer request has taken
        // a number since. For example, request 4 leaves the counter at 5, and one more request
        // pushes it to 6, which makes this test true; that only adds a log line.
        if (requestId + 1 != chunkRecordListStateManagerV2.fillCounter.get()) {
            LogUtils2.logInfo(StringDecoder.decode("",
                            ""));
        }
        LogUtils2.logInfo(StringDecoder.decode("",
                ""));
        // isFilling is cleared whether or not a newer request exists, so it is false once any
        // finalizer runs.
        chunkRecordListStateManagerV2.isFilling.set(false);
        return
                kotlin.Unit.INSTANCE;
    }
}
