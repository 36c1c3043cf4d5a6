/*
 * Trims chunks from the tail of a memory window while keeping highlighted chunks. It walks back
 * from initialIndex-1 until removalCount non-highlighted chunks are counted, setting aside the
 * highlighted chunks it passes. It pops that whole range off the window's list and gives the
 * set-aside chunks new consecutive indexes starting at the first deleted position. It keeps one
 * chunk per index*80/1000 bucket as highlighted and demotes the rest. After updating the shared
 * HighlightIndexList, it runs TrimChunkDurationDbCoroutine on the IO dispatcher. On resumption it
 * checks the shared counter, appends the kept chunks back to the window, and sets the window end
 * and the manager's count. Label 0 runs up to the database call, and label 1 resumes after it,
 * restoring locals from the fields declared from tag onward.
 */
package chunk.state;

import app.adapter.BundleCueDecoder;
import app.adapter.ComponentFactory;
import app.adapter.DispatchAdapter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.audio.chunk.ChunkEntity;
import format.StringFormatter;
import kotlin.jvm.functions.Function2;
import app.chunk2.CancelableChunk;
import app.chunk2.ChunkCancelHandle;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import lookup.StringDecoder;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import suspending.SuspendLambda2;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$trimChunkEntityListByDurationImpl$3", f = "ChunkRecordListStateManagerV2.kt", l = {1632}, m = "invokeSuspend")
public final class TrimChunkDurationCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    // State-machine position: 0 before the database call, 1 after it.
    public int label;

    public final MemoryChunkWindow window;
    // Exclusive upper bound of the walk; the first chunk examined is initialIndex-1.
    public final int initialIndex;
    // Number of non-highlighted chunks that must be found before the walk stops.
    public final int removalCount;
    // Lowest index the walk may visit; going below it without enough chunks aborts the trim.
    public final int windowStartIndex;
    public final ChunkRecordListStateManagerV2 manager;
    // Counter shared with other operations; it lets the resumed coroutine detect whether it moved
    // while the database work ran.
    public final AtomicInteger counter;


    // Fields from here on hold the label-0 locals across the suspension in withContext and are
    // read back in the label-1 branch.
    public String tag;
    public String logPrefix;
    public MemoryChunkWindow memoryWindow;
    public ChunkRecordListStateManagerV2 stateManager;
    public AtomicInteger stateCounter;
    public SlidingArrayList highlightPool;
    public ArrayList<ChunkEntity> highlightEntities;
    public ArrayList<ChunkEntity> highlightedEntities;
    public ArrayList<ChunkEntity> unhighlightedEntities;
    public int startIndex;
    public long startTime;
    public int deleteCount;
    public int targetWindowEnd;
    // Counter value before this trim's increment; on resumption the counter must equal this value
    // plus one.
    public int expectedState;

    public TrimChunkDurationCoroutine(
                                MemoryChunkWindow window,
                                int initialIndex,
                                int removalCount,
                                int windowStartIndex,
                                ChunkRecordListStateManagerV2 manager,
                                AtomicInteger counter, Continuation<? super TrimChunkDurationCoroutine> completion) {
        super(2, (Continuation) completion);
        this.window = window;
        this.initialIndex = initialIndex;
        this.removalCount = removalCount;
        this.windowStartIndex = windowStartIndex;
        this.manager = manager;
        this.counter = counter;
    }

    @Override
    public final Continuation<Unit> create( final Object value,  final Continuation<?> completion) {
        ChunkRecordListStateManagerV2 stateManager = this.manager;
        AtomicInteger stateCounter = this.counter;
        return (Continuation<Unit>) (Continuation) new TrimChunkDurationCoroutine(this.window, this.initialIndex, this.removalCount, this.windowStartIndex, stateManager, stateCounter, (Continuation) completion);
    }

    @Override
    public final Object invoke( final Object value, final Object completion) {
        return ((TrimChunkDurationCoroutine) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( final Object $result) {
        final Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        int newChunkCount;
        int deleteCount;
        long startTime;
        ArrayList<ChunkEntity> unhighlightElements;
        ArrayList<ChunkEntity> realHighlightElements;
        ArrayList<ChunkEntity> highlightList;
        SlidingArrayList chunks;
        AtomicInteger state;
        String logPrefix;
        MemoryChunkWindow memoryWindow;
        ChunkRecordListStateManagerV2 stateManager;
        int initialIndex;
        String tag;
        int expectedState;
        if (label == 0) {
            ResultKt.throwOnFailure($result);
            tag = StringDecoder.decode("", "");
            logPrefix = StringDecoder.decode("", "");
            startTime = System.currentTimeMillis();
            memoryWindow = this.window;
            chunks = memoryWindow.chunks;
            initialIndex = this.initialIndex;
            int lastIndex = initialIndex - 1;
            highlightList = new ArrayList<>();
            int index = lastIndex;
            int removed = 0;
            int removalCount;
            int windowStartIndex;
            // Walk backwards until enough non-highlighted chunks are found; highlighted ones are kept aside
            while (true) {
                removalCount = this.removalCount;
                windowStartIndex = this.windowStartIndex;
                if (removed >= removalCount) {
                    break;
                }
                // The window start was passed before enough removable chunks were found, so the
                // trim stops after a log line with nothing changed.
                if (index < windowStartIndex) {
                    BundleCueDecoder.logDebugMessage("", "", LogUtils2.INSTANCE);
                    return Unit.INSTANCE;
                }
                int nextIndex = index - 1;
                ChunkEntity chunkEntity = memoryWindow.getRecord(index);
                if (chunkEntity.highlight) {
                    highlightList.add(chunkEntity);
                    LogUtils2 logUtils22 = LogUtils2.INSTANCE;
                    String message = "ChunkStateManager trimChunkEntityListByDuration index(" + chunkEntity.index + ") is highlight";
                    logUtils22.getClass();
                    LogUtils2.logInfo(message);
                } else {
                    removed++;
                }
                index = nextIndex;
            }
            // In the example, deleteIndex is 6, deleteCount is 9-6+1=4, and highlightCount is
            // 4-3=1, which matches the one chunk set aside.
            int deleteIndex = index + 1;
            deleteCount = lastIndex - deleteIndex + 1;
            int highlightCount = deleteCount - removalCount;
            // These consistency checks abort before any list or index is modified.
            if (highlightCount < 0) {
                BundleCueDecoder.logDebugMessage("", "", LogUtils2.INSTANCE);
                return Unit.INSTANCE;
            }
            if (highlightCount != highlightList.size()) {
                BundleCueDecoder.logDebugMessage("", "", LogUtils2.INSTANCE);
                return Unit.INSTANCE;
            }
            LogUtils2 logUtils21 = LogUtils2.INSTANCE;
            StringBuilder stringBuilder = DispatchAdapter.buildInterleaved(deleteIndex, "ChunkStateManager trimChunkEntityListByDuration deleteIndex = ", deleteCount, " removedElementCount = ", " highlightCount = ");
            StringFormatter.appendInts(highlightCount, windowStartIndex, " windowStartIndex=", " windowEndIndex=", stringBuilder);
            String str2 = stringBuilder.append(initialIndex).toString();
            logUtils21.getClass();
            LogUtils2.log(str2);
            ArrayList<ChunkEntity> deleteEntityList = new ArrayList<>();
            // Removes deleteCount entries from the end of the list instead of by index,
            // decrementing windowEnd once for each removal.
            for (int i = 0; i < deleteCount; i++) {
                CancelableChunk removedChunk;
                if (memoryWindow.chunks.size() > 0) {
                    SlidingArrayList windowChunks = memoryWindow.chunks;
                    if (windowChunks.size() == 0) {
                        throw new NoSuchElementException(StringDecoder.decode("", ""));
                    }
                    ArrayList items = windowChunks.data;
                    removedChunk = (CancelableChunk) items.remove(items.size() - 1);
                    memoryWindow.windowEnd.getAndDecrement();
                } else {
                    removedChunk = null;
                }
                // A chunk without an entity is skipped, so deleteEntityList can be shorter than
                // deleteCount.
                if (removedChunk != null) {
                    ChunkEntity entity = removedChunk.getChunk();
                    if (entity != null) {
                        deleteEntityList.add(entity);
                    }
                }
            }
            realHighlightElements = new ArrayList<>();
            unhighlightElements = new ArrayList<>();
            stateManager = this.manager;
            // highlightList is in descending old-index order because of the backward walk, so the
            // chunk with the highest old index gets the new index deleteIndex.
            Iterator<ChunkEntity> iterator = highlightList.iterator();
            int position = 0;
            // Highlighted chunks move down to the start of the deleted range
            while (iterator.hasNext()) {
                ChunkEntity entity = iterator.next();
                int nextPosition = position + 1;
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                HighlightIndexList highlightIndexList = stateManager.highlightIndexList;
                int oldIndex = entity.index;
                ArrayList<Integer> indexes = highlightIndexList.indexes;
                // The old index is removed directly from the shared list, then the version is
                // bumped, before the new index may be added.
                int found = java.util.Collections.binarySearch(indexes, oldIndex);
                if (found >= 0) {
                    indexes.remove(found);
                }
                highlightIndexList.bumpVersion();
                // In the example, old index 8 becomes position 0 + deleteIndex 6 = 6.
                int newIndex = position + deleteIndex;
                entity.index = newIndex;
                // A chunk stays highlighted only if its new index is in a different bucket from
                // the last kept one. New indexes 6 and 7 give 480/1000=0 and 560/1000=0, so 7
                // would be demoted. The first chunk is always kept.
                if (realHighlightElements.isEmpty() || realHighlightElements.get(realHighlightElements.size() - 1).index * 80 / 1000 != newIndex * 80 / 1000) {
                    entity.highlight = true;
                    realHighlightElements.add(entity);
                    stateManager.highlightIndexList.addIndex(entity.index);
                } else {
                    entity.highlight = false;
                    unhighlightElements.add(entity);
                }
                position = nextPosition;
            }
            LogUtils2 logUtils23 = LogUtils2.INSTANCE;
            String str = "ChunkStateManager trimChunkEntityListByDuration realHighlightElements.size = " +
                    realHighlightElements.size() + " unhighlightElements.size = " + unhighlightElements.size();
            logUtils23.getClass();
            LogUtils2.log(str);
            // The count drops by the chunks removed and gains back the chunks set aside: in the
            // example, 10 - 4 + 1 = 7 if the count was 10.
            newChunkCount = stateManager.chunkCount.get() - deleteCount + highlightList.size();
            LogUtils2.log(StringDecoder.decode("", ""));
            // Drops indexes above the new count and enforces the bucket rule across the whole
            // highlight list.
            stateManager.highlightIndexList.pruneIndices(newChunkCount);

            state = this.counter;
            // Taken before the database work; the check after resumption expects exactly this one
            // increment.
            expectedState = state.getAndIncrement();
            kotlinx.coroutines.CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            TrimChunkDurationDbCoroutine dbCoroutine = new TrimChunkDurationDbCoroutine(deleteEntityList, stateManager, realHighlightElements, unhighlightElements, null);
            // Locals are saved to fields because withContext may suspend, and the resume re-enters
            // invokeSuspend in the label-1 branch.
            this.tag = tag;
            this.logPrefix = logPrefix;
            this.memoryWindow = memoryWindow;
            this.stateManager = stateManager;
            this.stateCounter = state;
            this.highlightPool = chunks;
            this.highlightEntities = highlightList;
            this.highlightedEntities = realHighlightElements;
            this.unhighlightedEntities = unhighlightElements;
            this.startIndex = initialIndex;
            this.startTime = startTime;
            this.deleteCount = deleteCount;
            this.targetWindowEnd = newChunkCount;
            this.expectedState = expectedState;
            // Set before the call, so a suspended withContext resumes into the restore branch.
            this.label = 1;
            // The database coroutine runs on the IO dispatcher; if it completes without
            // suspending, execution falls through to the counter check.
            if (BuildersKt.withContext(ioDispatcher, dbCoroutine, this) == coroutine_suspended)
                return coroutine_suspended;
        } else {
            // Only labels 0 and 1 exist.
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            expectedState = this.expectedState;
            newChunkCount = this.targetWindowEnd;
            deleteCount = this.deleteCount;
            startTime = this.startTime;
            initialIndex = this.startIndex;
            unhighlightElements = this.unhighlightedEntities;
            realHighlightElements = this.highlightedEntities;
            highlightList = this.highlightEntities;
            chunks = this.highlightPool;
            state = this.stateCounter;
            stateManager = this.stateManager;
            memoryWindow = this.memoryWindow;
            logPrefix = this.logPrefix;
            tag = this.tag;
            // Rethrows a failure of the database work before any of the window updates below run.
            ResultKt.throwOnFailure($result);
        }
        // Any other increment of the shared counter during the database work makes this trim fail
        // with an exception instead of applying its window and count updates.
        if (expectedState + 1 != state.get()) {
            LogUtils2 logUtils = LogUtils2.INSTANCE;
            String str = "ChunkStateManager trimChunkEntityListByDuration state inconsistent " + expectedState + " " + state.get();
            logUtils.getClass();
            LogUtils2.log(str);
            throw new IllegalStateException(ComponentFactory.concatWithIndices(expectedState, state.get(), "ChunkStateManager trimChunkEntityListByDuration state inconsistent ", " "));
        }
        // Highlighted chunks are appended first and demoted ones after, each wrapped in a
        // ChunkCancelHandle.
        ArrayList<ChunkCancelHandle> arrayList3 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(realHighlightElements, 10));
        for (ChunkEntity chunkEntity : realHighlightElements) {
            arrayList3.add(new ChunkCancelHandle(chunkEntity));
        }
        chunks.addAll(arrayList3);
        ArrayList<ChunkCancelHandle> arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(unhighlightElements, 10));
        for (ChunkEntity entity : unhighlightElements) {
            arrayList.add(new ChunkCancelHandle(entity));
        }
        chunks.addAll(arrayList);
        // Equals initialIndex minus the non-highlighted chunks removed: 10 - (4 - 1) = 7 in the
        // example. This overrides the per-pop decrements made earlier.
        memoryWindow.setWindowEnd(initialIndex - (deleteCount - highlightList.size()));
        // Publishes the count computed before the database work.
        stateManager.setCount(newChunkCount);
        long l1 = System.currentTimeMillis();
        LogUtils2 logUtils2 = LogUtils2.INSTANCE;
        // The elapsed time covers both phases, including the database transaction.
        String str = ComponentFactory.concatFiveStrings("[", tag, "] ", logPrefix, " finished. Time taken: ")
                .append(l1 - startTime).append("").toString();

        logUtils2.getClass();
        LogUtils2.log(str);
        return Unit.INSTANCE;
    }
}
