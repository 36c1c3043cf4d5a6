/*
 * Coroutine body that switches to DefaultIoScheduler and suspends until ConnectStateCollector
 * returns, which happens once the manager's state is OPEN. label records progress: 0 on first
 * entry, 1 on resumption after withContext.
 */
package chunk.state;

import strings.StringDecoder;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$connectChunkEntityToAudioEntity$1", f = "ChunkRecordListStateManagerV2.kt", l = {701}, m = "invokeSuspend")
public final class ConnectChunkEntityContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // The manager whose state flow the collector watches. create passes it unchanged to each new
    // instance.
    public final ChunkRecordListStateManagerV2 manager;
    public int label;

    public ConnectChunkEntityContinuation(ChunkRecordListStateManagerV2 manager, kotlin.coroutines.Continuation<? super ConnectChunkEntityContinuation> continuation2) {
        super(2, (kotlin.coroutines.Continuation) continuation2);
        this.manager = manager;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ConnectChunkEntityContinuation(manager, (kotlin.coroutines.Continuation<? super ConnectChunkEntityContinuation>) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance and starts it with Unit, so every invocation has its
        // own label.
        return ((ConnectChunkEntityContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = label;
        if (i == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            kotlinx.coroutines.CoroutineDispatcher scheduler = kotlinx.coroutines.Dispatchers.getDefault();
            kotlinx.coroutines.scheduling.DefaultIoScheduler dispatcher = kotlinx.coroutines.scheduling.DefaultIoScheduler.INSTANCE;
            ConnectStateCollector connectStateCollector = new ConnectStateCollector(manager,  null);
            // label is set before the call so that, if withContext suspends, the resumed
            // invokeSuspend takes the label-1 branch.
            label = 1;
            // COROUTINE_SUSPENDED means withContext will resume this continuation later. Returning
            // it passes the suspension up to the caller.
            if (kotlinx.coroutines.BuildersKt.withContext(dispatcher, connectStateCollector, this) == coroutineSingletons) {
                return coroutineSingletons;
            }

        } else if (i != 1) {
            // Any label other than 0 or 1 is an impossible resumption state.
            throw new IllegalStateException(StringDecoder.decode("",""));
        } else {
            // On resumption, a failure raised by the collector is rethrown here instead of
            // finishing normally.
            kotlin.ResultKt.throwOnFailure(result);
        }
        return kotlin.Unit.INSTANCE;
    }
}
