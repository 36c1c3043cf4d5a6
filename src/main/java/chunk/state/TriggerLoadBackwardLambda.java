/*
 * Coroutine body that prepends a backward-loaded batch of chunks to the front of the manager's
 * memory window. It applies the batch only when the captured fromIndex equals toIndex; otherwise
 * it just logs. Each entity is wrapped in a ChunkCancelHandle whose flag starts true. The sliding
 * list is compacted, then rebuilt with the new entries first, and the window start is moved to
 * expectedStart, with a log line when that disagrees with the start derived from the batch size. A
 * state trace naming the window start and both indexes ends the applied path.
 */
package chunk.state;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.audio.chunk.ChunkEntity;
import app.chunk2.ChunkCancelHandle;
import app.adapter.DispatchAdapter;
import format.StringFormatter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$triggerLoadBackward$3", f = "ChunkRecordListStateManagerV2.kt", l = 895, m = "invokeSuspend")
public final class TriggerLoadBackwardLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int fromIndex;
    public final int toIndex;
    public final ChunkRecordListStateManagerV2 manager;
    public final List<ChunkEntity> chunks;
    /**
     * expectedStart is the window start the caller wants once the batch is in front; windowStart
     * is only used in the trace text.
     */
    public final int expectedStart;
    public final int windowEnd;
    public final int windowStart;

    public TriggerLoadBackwardLambda(int fromIndex, int toIndex, int expectedStart, int windowEnd, int windowStart, Continuation continuation, ChunkRecordListStateManagerV2 manager, List chunks) {
        super(2, continuation);
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.manager = manager;
        this.chunks = chunks;
        this.expectedStart = expectedStart;
        this.windowEnd = windowEnd;
        this.windowStart = windowStart;
    }

    @Override
    public final Continuation<Unit> create(Object o1, Continuation<?> continuation) {
        int windowEnd = this.windowEnd;
        int windowStart = this.windowStart;
        int fromIndex = this.fromIndex;
        int toIndex = this.toIndex;
        ChunkRecordListStateManagerV2 manager = this.manager;
        List<ChunkEntity> chunks = this.chunks;
        TriggerLoadBackwardLambda lambda;
        lambda = new TriggerLoadBackwardLambda(fromIndex, toIndex, expectedStart, windowEnd, windowStart, continuation, manager, chunks);
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        return ((TriggerLoadBackwardLambda) (Object) create((CoroutineScope) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        List<ChunkEntity> chunks = this.chunks;
        ChunkRecordListStateManagerV2 manager = this.manager;
        ResultKt.throwOnFailure(o1);
        int toIndex = this.toIndex;
        int fromIndex = this.fromIndex;
        // The batch is applied only when the two captured indexes match; otherwise the window
        // stays untouched.
        if (fromIndex == toIndex) {
            // The handle list is presized to the batch size.
            int i = CollectionsKt.collectionSizeOrDefault(chunks, 10);
            ArrayList list = new ArrayList<>(i);
            for (ChunkEntity entry : chunks) {
                AtomicBoolean ab = new AtomicBoolean(true);
                list.add(new ChunkCancelHandle(entry, ab));
            }
            MemoryChunkWindow window = manager.chunkWindow;
            window.getClass();
            SlidingArrayList chunkList = window.chunks;
            chunkList.getClass();
            // An empty batch leaves the sliding list as it is, but the start is still reset below.
            if (!list.isEmpty()) {
                // Compact away the consumed head, then prepend the new entries
                if (chunkList.headOffset > 0) {
                    ArrayList a1 = chunkList.data;
                    // Copying only the live part drops consumed entries: data of 8 with headOffset
                    // 3 becomes 5 entries at offset 0, so the prepend below cannot bring back
                    // consumed entries.
                    List list1 = a1.subList(chunkList.headOffset, a1.size());
                    chunkList.data = new ArrayList<>(list1);
                    chunkList.headOffset = 0;
                }
                int size = list.size();
                int i1 = chunkList.data.size() + size;
                // The new entries go before the old ones: batch [a, b] and data [c, d] give [a, b,
                // c, d].
                ArrayList list1 = new ArrayList<>(i1);
                list1.addAll(list);
                list1.addAll(chunkList.data);
                chunkList.data = list1;
            }
            AtomicInteger c2 = window.windowStart;
            // This is the start implied by the batch: a current start of 20 with 5 new entries
            // gives 15, which expectedStart should equal.
            int i1 = c2.get() - list.size();
            int expectedStart = this.expectedStart;
            // A mismatch is only logged with the expected start, current start, batch size and
            // memory size; it does not stop the update.
            if (expectedStart != i1) {
                LogUtils2 logger = LogUtils2.INSTANCE;
                int get = c2.get();
                int size = list.size();
                int c3 = window.chunks.size();
                String s1 = DispatchAdapter.buildInterleaved(expectedStart, "MemoryWindow appendFront error, expectedStartOffset: ", get,
                        ", windowStartChunkIndex: ", " data.size=").append(size).append(" memorySize=").append(c3)
                        .toString();
                logger.getClass();
                LogUtils2.log(s1);
            }
            // The start becomes expectedStart even when the check above failed, so the caller's
            // value always wins.
            window.setWindowStart(expectedStart);
            window.getClass();
            chunks.size();
            StringBuilder builder = new StringBuilder("after triggerLoadBackward ");
            // The trace reads windowStart, fromIndex and toIndex, separated by spaces.
            StringFormatter.appendInterleaved(windowStart, fromIndex, " ", " ", builder);
            manager.traceState(builder.append(toIndex).toString());
        } else {
            // Indexes differ, so nothing is prepended and only a fixed message is logged.
            DispatchAdapter.copyResolvedText("FGgHbh1TGmERZXlhN2ElZSYgDHJeZzVlJyBdbzBkUmQ2dBMgH3NOaQt2VWwwZGJiNWMTd1ZyZA==", "nirXU1Qr", LogUtils2.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
