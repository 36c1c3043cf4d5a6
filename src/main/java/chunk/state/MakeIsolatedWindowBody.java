/*
 * Rebuilds the manager's chunk window as an isolated half-open range [windowStart, windowEnd)
 * loaded from the database. It reads the window size on the main dispatcher, takes a sequence
 * number from fillCounter, copies the window list and hands that copy to processChunkWindow. It
 * then queries the rows for the range and returns early if the manager is closed or closing. It
 * throws if the row count differs from the range width. Otherwise it loads the rows on the main
 * dispatcher through IsolatedWindowLoader and, if the state is still DRAG, moves it to OPEN and
 * logs the hint gain.
 */
package chunk.state;

import app.adapter.BundleCueDecoder;
import app.adapter.DispatchAdapter;
import app.audio.chunk.ChunkEntity2;
import app.chunk.BookmarkDao;
import app.layout.HintAudioGainManager;
import app.strings.StringDecoder;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$makeIsolatedWindow$2", f = "ChunkRecordListStateManagerV2.kt", l = {1020, 1025, 1026, 1042}, m = "invokeSuspend")
public final class MakeIsolatedWindowBody extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long audioId;
    // Resume point: 1 after the size query, 2 after copyList, 3 after processChunkWindow and 4
    // after the loader; any other value throws.
    public int label;
    public final ChunkRecordListStateManagerV2 manager;
    public final int windowEnd;
    public final int windowStart;
    // The fillCounter value taken for this fill. It is kept in a field so it survives the copyList
    // suspension and reaches processChunkWindow on resume.
    public int sequence;

    public MakeIsolatedWindowBody(ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, long j2, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.manager = chunkRecordListStateManagerV2;
        this.audioId = j2;
        this.windowStart = i;
        this.windowEnd = i2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new MakeIsolatedWindowBody(this.manager, this.audioId, this.windowStart, this.windowEnd, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MakeIsolatedWindowBody) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2 = this.manager;
        // The labelled blocks let a resumed call continue after its suspension point. Label 1
        // falls through to the size check, label 2 leaves "copied" with the copied list, and label
        // 3 leaves "rescued" straight to the database query.
        rescued:
        {
            int currentSequence;
            Object copiedList;
            copied:
            {
                Object objSize;
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    throw new IllegalStateException(StringDecoder.decode("", ""));
                                }
                                ResultKt.throwOnFailure(obj);
                                // A resume after the loader (label 4) ends with the same two steps
                                // as the path that does not suspend.
                                chunkRecordListStateManagerV2.state.compareAndSet(ChunkRecordListStateManagerV2.ChunkState.DRAG, ChunkRecordListStateManagerV2.ChunkState.OPEN);
                                HintAudioGainManager.INSTANCE.logHintGainShown();
                                return Unit.INSTANCE;
                            }
                            ResultKt.throwOnFailure(obj);
                            break rescued;
                        }
                        currentSequence = this.sequence;
                        ResultKt.throwOnFailure(obj);
                        copiedList = obj;
                        break copied;
                    }
                    ResultKt.throwOnFailure(obj);
                    objSize = obj;
                } else {
                    ResultKt.throwOnFailure(obj);
                    CoroutineDispatcher coroutineDispatcher = Dispatchers.getMain();
                    IsolatedWindowSizeQuery isolatedWindowSizeQuery = new IsolatedWindowSizeQuery(chunkRecordListStateManagerV2, null);
                    this.label = 1;
                    objSize = BuildersKt.withContext(coroutineDispatcher, isolatedWindowSizeQuery, this);
                    if (objSize == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                }
                // The 750 threshold only triggers a debug log; the rebuild goes on whatever the
                // size.
                if (((Number) objSize).intValue() >= 750) {
                    BundleCueDecoder.logDebugMessage("", "", LogUtils2.INSTANCE);
                }
                // getAndIncrement gives each fill its own increasing number: a counter at 7 yields
                // 7 here and leaves 8 for the next fill.
                currentSequence = chunkRecordListStateManagerV2.fillCounter.getAndIncrement();
                this.sequence = currentSequence;
                this.label = 2;
                // The list handed on below is this copy, not the live window. copyList may
                // suspend, in which case the body resumes with label 2.
                copiedList = chunkRecordListStateManagerV2.chunkWindow.copyList(this);
                if (copiedList == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
            List list = (List) copiedList;
            String str = StringDecoder.decode("", "");
            this.label = 3;
            UploadDataToDbCoroutine primaryListSupplier = new UploadDataToDbCoroutine(2, null);
            // Only whether processChunkWindow suspends matters here; its result is ignored. It
            // receives the copy, the sequence number, the decoded string and a new
            // UploadDataToDbCoroutine.
            if (this.manager.processChunkWindow(list, currentSequence, str, primaryListSupplier, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        // The query runs on this coroutine's current dispatcher, outside any withContext switch.
        // It takes the range plus the manager's audioId.
        BookmarkDao chunkDao = ChunkV2DataBase.instance.getChunkDao();
        long j2 = chunkRecordListStateManagerV2.audioId;
        int i3 = this.windowStart;
        int i4 = this.windowEnd;
        ArrayList arrayListQueryPageAsc = chunkDao.queryPageAsc(i3, i4, j2);
        MutableStateFlow stateFlow = chunkRecordListStateManagerV2.state;
        // The state is checked after the query, so a close that happened during the earlier
        // suspensions drops the fetched rows instead of loading them into the window.
        if (stateFlow.getValue() == ChunkRecordListStateManagerV2.ChunkState.CLOSED || stateFlow.getValue() == ChunkRecordListStateManagerV2.ChunkState.CLOSE_WAITING) {
            StringBuilder sb = new StringBuilder("ChunkStateManager makeIsolatedWindow cancelled due to state=");
            sb.append(stateFlow.getValue());
            sb.append(" audioId=");
            sb.append(chunkRecordListStateManagerV2.audioId);
            LogUtils2.log(sb.toString());
            return Unit.INSTANCE;
        }
        // The row count must equal the range width. For windowStart 100 and windowEnd 400 exactly
        // 300 rows are needed, and 299 rows reaches the throw below. The "& 1" only tests the
        // boolean.
        if (((arrayListQueryPageAsc.size() == i4 - i3 ? 1 : 0) & 1) == 0) {
            // This database count is gathered only for the error message. The message also lists
            // the state, audio id, sizes, range and the indices that came back.
            int iCountByParent = ChunkV2DataBase.instance.getChunkDao().countByParent(chunkRecordListStateManagerV2.audioId);
            Object value = chunkRecordListStateManagerV2.state.getValue();
            long j3 = chunkRecordListStateManagerV2.audioId;
            int size = arrayListQueryPageAsc.size();
            ArrayList<ChunkEntity2> arrayList = arrayListQueryPageAsc;
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (ChunkEntity2 chunkEntity2 : arrayList) {
                arrayList2.add(new Integer(chunkEntity2.index));
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("state = ");
            sb2.append(value);
            sb2.append(" audioId = ");
            sb2.append(j3);
            DispatchAdapter.appendInts(size, i4 - i3, " validData.size(", ") != (newEnd - newStart)(", sb2);
            DispatchAdapter.appendInts(i3, i4, ") newStart=", " newEnd=", sb2);
            sb2.append(" debugCountInDb(");
            sb2.append(iCountByParent);
            sb2.append(") ids = ");
            sb2.append(arrayList2);
            throw new IllegalStateException(sb2.toString().toString());
        }
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getMain();
        IsolatedWindowLoader isolatedWindowLoader = new IsolatedWindowLoader(chunkRecordListStateManagerV2, arrayListQueryPageAsc, i3, i4, null);
        this.label = 4;
        // withContext returns only after the loader has replaced the window, so the state change
        // below follows the reload.
        if (BuildersKt.withContext(coroutineDispatcher, isolatedWindowLoader, this) == coroutineSingletons) {
            return coroutineSingletons;
        }
        // compareAndSet changes only DRAG to OPEN; any other state reached in the meantime is left
        // untouched.
        chunkRecordListStateManagerV2.state.compareAndSet(ChunkRecordListStateManagerV2.ChunkState.DRAG, ChunkRecordListStateManagerV2.ChunkState.OPEN);
        HintAudioGainManager.INSTANCE.logHintGainShown();
        return Unit.INSTANCE;
    }
}
