/*
 * Coroutine body that loads an entire chunk list into the manager's memory window and then
 * releases a waiting thread. It empties the sliding list, appends every supplied chunk, spans the
 * window from 0 to the new size, records the count on the manager and finally counts down the
 * latch. create and invoke build a fresh copy with the same captured manager, list and latch and
 * run it.
 */
package chunk.state;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$retainFullChunkListImpl$5", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class RetainFullChunkListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChunkRecordListStateManagerV2 manager;
    public final ArrayList chunks;
    public final CountDownLatch latch;

    public RetainFullChunkListLambda(ChunkRecordListStateManagerV2 manager, ArrayList list, CountDownLatch latch, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        chunks = list;
        this.latch = latch;
    }

    @Override
    public final Continuation<Unit> create(Object o1, Continuation<?> continuation) {
        ArrayList chunks = this.chunks;
        CountDownLatch latch = this.latch;
        return (Continuation<Unit>) (Continuation) new RetainFullChunkListLambda(manager, chunks, latch, continuation);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        return ((RetainFullChunkListLambda) (Object) create((CoroutineScope) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o1);
        ChunkRecordListStateManagerV2 manager = this.manager;
        MemoryChunkWindow window = manager.chunkWindow;
        window.getClass();
        ArrayList chunks = this.chunks;
        SlidingArrayList sliding = window.chunks;
        // Clearing the data and resetting headOffset leaves an empty list, so the window holds
        // only the supplied chunks afterwards.
        sliding.data.clear();
        int i = 6 & 0;
        sliding.headOffset = 0;
        sliding.addAll(chunks);
        window.setWindowStart(0);
        // The end is exclusive and read back from the sliding list: 5 chunks give a window of 0 to
        // 5.
        window.setWindowEnd(window.chunks.size());
        manager.setCount(chunks.size());
        // The latch is counted down last, so a thread blocked on it sees the window and count
        // already updated; it is released only after all of those updates succeed.
        latch.countDown();
        return Unit.INSTANCE;
    }
}
