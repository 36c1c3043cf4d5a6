/*
 * Coroutine body that appends a forward-loaded batch of chunks to the end of the manager's memory
 * window, or fails when the batch has the wrong size. When the batch holds exactly loadCount
 * entities and fromIndex equals toIndex, each entity is wrapped in a ChunkCancelHandle and
 * appended, and the window end is set to requestSize; a log line follows if that disagrees with
 * the old end plus the batch size. A right-sized batch whose indexes differ is only logged. A
 * wrong-sized batch suspends once to copy the window, logs the memory indexes, the loaded indexes
 * and a summary, then throws IllegalStateException.
 */
package chunk.state;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.audio.chunk.ChunkEntity;
import app.chunk2.CancelableChunk;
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
import stringlookup.StringDecoder;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$triggerLoadForward$2", f = "ChunkRecordListStateManagerV2.kt", l = 954, m = "invokeSuspend")
public final class TriggerLoadForwardLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * logger is saved here so the resume path after copyList can keep using it.
     */
    public LogUtils2 logger;
    public int label;
    public final List<ChunkEntity> chunks;
    /**
     * loadCount is the exact batch size this body accepts.
     */
    public final int loadCount;
    public final ChunkRecordListStateManagerV2 manager;
    /**
     * requestSize is the window end offset expected after the append, and it becomes the new end.
     */
    public final int requestSize;
    public final int fromIndex;
    public final int toIndex;
    public final int windowEnd;

    public TriggerLoadForwardLambda(int loadCount, int requestSize, int fromIndex, int toIndex, int windowEnd, Continuation continuation, ChunkRecordListStateManagerV2 manager, List list) {
        super(2, continuation);
        chunks = list;
        this.loadCount = loadCount;
        this.manager = manager;
        this.requestSize = requestSize;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.windowEnd = windowEnd;
    }

    @Override
    public final Continuation<Unit> create(Object o1, Continuation<?> continuation) {
        int toIndex = this.toIndex;
        int windowEnd = this.windowEnd;
        List<ChunkEntity> chunks = this.chunks;
        int loadCount = this.loadCount;
        ChunkRecordListStateManagerV2 manager = this.manager;
        return (Continuation<Unit>) (Continuation) new TriggerLoadForwardLambda(loadCount, requestSize, fromIndex, toIndex, windowEnd, continuation, manager, chunks);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        return ((TriggerLoadForwardLambda) (Object) create((CoroutineScope) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        List<ChunkEntity> chunks = this.chunks;
        int loadCount = this.loadCount;
        int requestSize = this.requestSize;
        ChunkRecordListStateManagerV2 manager = this.manager;
        LogUtils2 logger;
        Object o2;
        // label 1 is the resume after copyList; the copied window contents arrive in o1 and feed
        // the diagnostics below.
        if (label != 0) {
            if (label != 1) {
                String s1 = StringDecoder.decode("", "");
                throw new IllegalStateException(s1);
            }
            logger = this.logger;
            ResultKt.throwOnFailure(o1);
            o2 = o1;
        } else {
            ResultKt.throwOnFailure(o1);
            // Only an exact-size batch is applied; any shortfall or surplus falls through to the
            // failure path.
            if (chunks.size() == loadCount) {
                LogUtils2 logger1 = LogUtils2.INSTANCE;
                // This message logs the batch size, the current end index and requestSize.
                String s1 = DispatchAdapter.buildInterleaved(chunks.size(), "ChunkStateManager triggerLoad forward data non empty size=", manager.windowEndIndex(),
                        " request=", "-").append(requestSize).toString();
                logger1.getClass();
                LogUtils2.logInfo(s1);
                int toIndex = this.toIndex;
                int fromIndex = this.fromIndex;
                // Same-size batches are applied only when the two captured indexes match.
                if (fromIndex == toIndex) {
                    int i = manager.windowEndIndex();
                    int get = manager.chunkCount.get();
                    MemoryChunkWindow window = manager.chunkWindow;
                    int c1 = window.chunks.size();
                    // The window length is the current end minus the start, for example 50 - 20 =
                    // 30.
                    int i1 = manager.windowEndIndex() - window.windowStart.get();
                    StringBuilder builder = DispatchAdapter.buildInterleaved(requestSize, "ChunkStateManager update windowEndChunkIndex to ", i, " from ",
                            " size =");
                    StringFormatter.appendInterleaved(get, c1, " sizeInMemory = ", " windowLen =", builder);
                    LogUtils2.logInfo(builder.append(i1).toString());
                    int i2 = CollectionsKt.collectionSizeOrDefault(chunks, 10);
                    ArrayList list = new ArrayList<>(i2);
                    // Each handle's flag starts true.
                    for (ChunkEntity entry : chunks) {
                        AtomicBoolean ab = new AtomicBoolean(true);
                        list.add(new ChunkCancelHandle(entry, ab));
                    }
                    window.getClass();
                    window.chunks.addAll(list);
                    AtomicInteger windowEndCounter = window.windowEnd;
                    int get1 = windowEndCounter.get();
                    // Expected new end: an old end of 40 plus 10 appended entries should equal
                    // requestSize 50; a mismatch is logged but not fatal.
                    if (requestSize != list.size() + get1) {
                        LogUtils2 logger2 = LogUtils2.INSTANCE;
                        int get2 = windowEndCounter.get();
                        int size = list.size();
                        int c3 = window.chunks.size();
                        String s2 = DispatchAdapter.buildInterleaved(requestSize, "MemoryWindow append error, expectedEndOffset: ", get2,
                                ", windowEndChunkIndex: ", " data.size=").append(size).append(" memorySize=").append(c3)
                                .toString();
                        logger2.getClass();
                        LogUtils2.log(s2);
                    }
                    // The end becomes requestSize regardless of the check above.
                    window.setWindowEnd(requestSize);
                    StringBuilder builder1 = new StringBuilder("after triggerLoadForward ");
                    StringFormatter.appendInterleaved(windowEnd, fromIndex, " ", " ", builder1);
                    manager.traceState(builder1.append(toIndex).toString());
                } else {
                    // Right-sized batch with differing indexes: nothing is appended.
                    LogUtils2.logInfo(StringDecoder.decode("",
                            ""));
                }
                // Both right-sized paths finish here without suspending.
                return Unit.INSTANCE;
            }
            logger = LogUtils2.INSTANCE;
            MemoryChunkWindow window = manager.chunkWindow;
            // logger and label are stored before the call so that, if copyList suspends, the
            // resume branch can continue with them.
            this.logger = logger;
            this.label = 1;
            // copyList gives the window contents for the diagnostics; the result is read as
            // CancelableChunk items.
            o2 = window.copyList(this);
            if (o2 == suspended) {
                return suspended;
            }
        }
        Iterable iterable = (Iterable) o2;
        int i = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList list = new ArrayList<>(i);
        // The copied window is reduced to its chunk indexes for the log.
        for (CancelableChunk cancelable : (Iterable<CancelableChunk>) iterable) {
            int i1 = cancelable.getChunk().index;
            list.add(new Integer(i1));
        }
        String s1 = "ChunkStateManager memory Indexes = " + list;
        logger.getClass();
        LogUtils2.logInfo(s1);
        LogUtils2 logger1 = LogUtils2.INSTANCE;
        int i1 = CollectionsKt.collectionSizeOrDefault(chunks, 10);
        ArrayList list1 = new ArrayList<>(i1);
        // The loaded batch is likewise reduced to its indexes.
        Iterator<ChunkEntity> iterator = chunks.iterator();
        while (iterator.hasNext()) {
            int i2 = iterator.next().index;
            list1.add(new Integer(i2));
        }
        String s2 = "ChunkStateManger load data indexes = " + list1;
        logger1.getClass();
        LogUtils2.logInfo(s2);
        LogUtils2 logger2 = LogUtils2.INSTANCE;
        int size = chunks.size();
        int i2 = manager.windowEndIndex();
        // lastOrNull and firstOrNull keep the summary buildable for an empty batch; a null index
        // prints as null.
        ChunkEntity last = CollectionsKt.lastOrNull(chunks);
        Integer integer;
        if (last != null) {
            int i3 = last.index;
            integer = new Integer(i3);
        } else {
            integer = null;
        }
        ChunkEntity first = CollectionsKt.firstOrNull(chunks);
        Integer integer1;
        if (first != null) {
            int i3 = first.index;
            integer1 = new Integer(i3);
        } else {
            integer1 = null;
        }
        MemoryChunkWindow window = manager.chunkWindow;
        // firstRecord and lastRecord are null-checked, so an empty memory window is also reported
        // as null.
        ChunkEntity memoryFirst = window.firstRecord();
        Integer integer2;
        if (memoryFirst != null) {
            int i3 = memoryFirst.index;
            integer2 = new Integer(i3);
        } else {
            integer2 = null;
        }
        ChunkEntity memoryLast = window.lastRecord();
        Integer integer3;
        if (memoryLast != null) {
            int i3 = memoryLast.index;
            integer3 = new Integer(i3);
        } else {
            integer3 = null;
        }
        // The summary holds loadCount, the batch size, the end index, requestSize, the last and
        // first loaded indexes and the first and last memory indexes.
        StringBuilder builder = DispatchAdapter.buildInterleaved(loadCount,
                "ChunkStateManager triggerLoad data forward size is not equal to expected LoadCount ", size,
                " data.size = ", " ");
        StringFormatter.appendInterleaved(i2, requestSize, " ", " endChunkIndex=", builder);
        String s3 = builder.append(integer).append(" firstChunkIndex = ").append(integer1)
                .append(" memoryFirstIndex = ").append(integer2).append(" memoryLastIndex = ").append(integer3)
                .toString();
        logger2.getClass();
        LogUtils2.log(s3);
        // The summary is computed a second time from new reads and used as the exception message.
        int size1 = chunks.size();
        int i3 = manager.windowEndIndex();
        ChunkEntity last1 = CollectionsKt.lastOrNull(chunks);
        Integer integer4;
        if (last1 != null) {
            int i4 = last1.index;
            integer4 = new Integer(i4);
        } else {
            integer4 = null;
        }
        ChunkEntity first1 = CollectionsKt.firstOrNull(chunks);
        Integer integer5;
        if (first1 != null) {
            int i4 = first1.index;
            integer5 = new Integer(i4);
        } else {
            integer5 = null;
        }
        ChunkEntity memoryFirst1 = window.firstRecord();
        Integer integer6;
        if (memoryFirst1 != null) {
            int i4 = memoryFirst1.index;
            integer6 = new Integer(i4);
        } else {
            integer6 = null;
        }
        ChunkEntity memoryLast1 = window.lastRecord();
        Integer integer7;
        if (memoryLast1 != null) {
            int i4 = memoryLast1.index;
            integer7 = new Integer(i4);
        } else {
            integer7 = null;
        }
        StringBuilder builder1 = DispatchAdapter.buildInterleaved(loadCount,
                "ChunkStateManager triggerLoad data forward size is not equal to expected LoadCount ", size1,
                " data.size = ", " ");
        StringFormatter.appendInterleaved(i3, requestSize, " ", " endChunkIndex=", builder1);
        String s4 = builder1.append(integer4).append(" firstChunkIndex = ").append(integer5)
                .append(" memoryFirstIndex = ").append(integer6).append(" memoryLastIndex = ").append(integer7)
                .toString();
        // On this path nothing has been appended to the window, and the body ends with the
        // exception instead of returning.
        throw new IllegalStateException(s4);
    }
}
