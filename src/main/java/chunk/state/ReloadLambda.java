/*
 * Coroutine body that replaces the manager's in-memory chunk window with a freshly loaded list.
 * When the loaded entities are empty it clears the window. Otherwise it logs the handle count and
 * the index range, empties the window's sliding list, appends the supplied cancel handles and sets
 * the window bounds from the first and last entity indexes. Both paths end with a state trace.
 * create copies the captured list, manager and handles into a new instance, and invoke runs that
 * copy's body at once.
 */
package chunk.state;

import java.util.LinkedList;
import java.util.List;

import app.audio.chunk.ChunkEntity;
import app.chunk2.ChunkCancelHandle;
import app.adapter.DispatchAdapter;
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

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$reload$4", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class ReloadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // The body takes the window range from items but stores wrappers, so both lists should
    // describe the same chunks in the same order.
    public final List<ChunkEntity> items;
    public final ChunkRecordListStateManagerV2 manager;
    public final LinkedList<ChunkCancelHandle> wrappers;

    public ReloadLambda(List<ChunkEntity> list, ChunkRecordListStateManagerV2 manager, LinkedList<ChunkCancelHandle> list1, Continuation<? super ReloadLambda> continuation) {
        super(2, (Continuation) continuation);
        items = list;
        this.manager = manager;
        wrappers = list1;
    }

    @Override
    public final Continuation<Unit> create(Object o1, Continuation<?> continuation) {
        ChunkRecordListStateManagerV2 manager = this.manager;
        LinkedList<ChunkCancelHandle> wrappers = this.wrappers;
        return (Continuation<Unit>) (Continuation) new ReloadLambda(items, manager, wrappers, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        return ((ReloadLambda) (Object) create((CoroutineScope) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o1);
        List<ChunkEntity> items = this.items;
        boolean empty = items.isEmpty();
        ChunkRecordListStateManagerV2 manager = this.manager;
        // The empty check must come first: CollectionsKt.first and last throw
        // NoSuchElementException on an empty list.
        if (empty) {
            // An empty result clears the window without setting any bounds.
            manager.chunkWindow.clear();
            DispatchAdapter.copyResolvedText("", "", LogUtils2.INSTANCE);
        } else {
            LogUtils2 logger = LogUtils2.INSTANCE;
            LinkedList<ChunkCancelHandle> wrappers = this.wrappers;
            int size = wrappers.size();
            int i = CollectionsKt.first(items).index;
            int i1 = CollectionsKt.last(items).index;
            String s1 = DispatchAdapter.buildInterleaved(size, "ChunkStateManager reload-updateChunkEntityList size=", i, " firstItem=",
                    " lastItem=").append(i1).toString();
            logger.getClass();
            LogUtils2.log(s1);
            MemoryChunkWindow window = manager.chunkWindow;
            SlidingArrayList chunks = window.chunks;
            // Clearing data and resetting headOffset together empty the sliding list; a leftover
            // headOffset would skip the first entries of the new contents.
            chunks.data.clear();
            chunks.headOffset = 0;
            // The handles are appended in list order, so the first handle sits at the window
            // start.
            window.chunks.addAll(wrappers);
            int firstIndex = CollectionsKt.first(items).index;
            window.setWindowStart(firstIndex);
            // The window end is exclusive: items with indexes 10 through 19 give start 10 and end
            // 20.
            window.setWindowEnd(CollectionsKt.last(items).index + 1);
        }
        manager.traceState(StringDecoder.decode("", ""));
        return Unit.INSTANCE;
    }
}
