/*
 * Coroutine body that suspends until the manager's state flow yields OPEN, using first with
 * IsOpenCheck as the predicate, and then returns Unit. A StateFlow delivers its current value to a
 * new collector, so this returns at once if the state is already OPEN.
 */
package chunk.state;

import kotlinx.coroutines.flow.MutableStateFlow;
import strings.StringDecoder;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$connectChunkEntityToAudioEntity$1$1", f = "ChunkRecordListStateManagerV2.kt", l = {702}, m = "invokeSuspend")
public final class ConnectStateCollector  extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ChunkRecordListStateManagerV2 manager;
    public int label;


    public ConnectStateCollector(ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, kotlin.coroutines.Continuation<? super ConnectStateCollector> continuation2) {
        super(2, (kotlin.coroutines.Continuation) continuation2);
        this.manager = chunkRecordListStateManagerV2;
    }


    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ConnectStateCollector(manager, (kotlin.coroutines.Continuation<? super ConnectStateCollector>) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConnectStateCollector) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = label;
        if (i == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            MutableStateFlow stateFlow = manager.state;
            // Arity 2 matches a predicate that takes the state and a continuation. create binds a
            // new instance to each value tested.
            IsOpenCheck isOpenCheck = new IsOpenCheck(2, null);
            // Set before the call so a resumption after first takes the label-1 branch.
            label = 1;
            // The matching state value is discarded; only the wait matters.
            if (kotlinx.coroutines.flow.FlowKt.first(stateFlow, isOpenCheck, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("",""));
            }
            // Resumed after first; a failure from the wait is rethrown here.
            kotlin.ResultKt.throwOnFailure(result);
        }
        return kotlin.Unit.INSTANCE;
    }
}
