/*
 * Replaces the manager's in-memory chunk window with rows that MakeIsolatedWindowBody read from
 * the database, on the main dispatcher. Each row becomes a ChunkEntity whose highlight and
 * re-recording flags are looked up by index in the manager's current highlightIndexList and
 * reRecordingRanges. Its scale comes from the row amplitude and the manager's sample rate. Each
 * entity is wrapped in a ChunkCancelHandle; the sliding list is then emptied, refilled in row
 * order, and given the caller's bounds. It never suspends.
 */
package chunk.state;

import app.audio.chunk.ChunkEntity;
import app.audio.chunk.ChunkEntity2;
import app.chunk2.ChunkCancelHandle;
import app.media2.AppUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$makeIsolatedWindow$2$2", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class IsolatedWindowLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    // End and start of the half-open range the rows were queried for. The caller has already
    // checked that the row count equals end minus start.
    public final int $newEnd;
    public final int $newStart;
    public final List<ChunkEntity2> $validData;
    public final ChunkRecordListStateManagerV2 manager;

    public IsolatedWindowLoader(ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, List<ChunkEntity2> list, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.manager = chunkRecordListStateManagerV2;
        this.$validData = list;
        this.$newStart = i;
        this.$newEnd = i2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new IsolatedWindowLoader(this.manager, this.$validData, this.$newStart, this.$newEnd, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((IsolatedWindowLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2 = this.manager;
        MemoryChunkWindow memoryChunkWindow = chunkRecordListStateManagerV2.chunkWindow;
        List<ChunkEntity2> list = this.$validData;
        // The list is sized to the row count, so one handle is built per row with none skipped. An
        // empty row list leaves the window empty.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ChunkEntity2 chunkEntity2 : list) {
            // Highlight and re-recording flags are read at the moment of loading, keyed by the
            // row's index.
            ChunkEntity chunkEntity = new ChunkEntity(0L, chunkEntity2.getAudioId(), chunkEntity2.amplitude, chunkRecordListStateManagerV2.highlightIndexList.containsIndex(chunkEntity2.index), chunkEntity2.index, chunkRecordListStateManagerV2.reRecordingRanges.contains(chunkEntity2.index), AppUtils.calculateScale(chunkEntity2.amplitude, chunkRecordListStateManagerV2.sampleRate), "");
            chunkEntity.minAmplitude = chunkEntity.getHeight();
            // Each handle gets its own fresh AtomicBoolean set to true.
            arrayList.add(new ChunkCancelHandle(chunkEntity, new AtomicBoolean(true)));
        }
        SlidingArrayList slidingArrayList = memoryChunkWindow.chunks;
        // Both data and headOffset are reset, so the refilled list starts again from offset 0.
        slidingArrayList.data.clear();
        slidingArrayList.headOffset = 0;
        memoryChunkWindow.chunks.addAll(arrayList);
        // The bounds are set only after the contents are in place.
        memoryChunkWindow.setWindowStart(this.$newStart);
        memoryChunkWindow.setWindowEnd(this.$newEnd);
        return Unit.INSTANCE;
    }
}
