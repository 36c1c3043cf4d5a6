/*
 * Restores a saved list of chunk handles into the manager's in-memory window. If the saved list
 * and the current window differ in size, it logs both sizes and realigns the bounds to the saved
 * chunks: start at the first chunk's index and end one past the last chunk's index. In either case
 * it then empties the sliding list and refills it with the saved handles in order. It never
 * suspends.
 */
package chunk.state;

import app.chunk2.ChunkCancelHandle;
import java.util.LinkedList;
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

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$reload$2", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class ReloadBody extends SuspendLambda implements Function2<Object, Object, Object> {
    // Handles to restore. When sizes differ, the first and last handles supply the window bounds.
    public final LinkedList<ChunkCancelHandle> $savedList;
    public final ChunkRecordListStateManagerV2 manager;

    public ReloadBody(LinkedList<ChunkCancelHandle> linkedList, ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, Continuation continuation) {
        super(2, continuation);
        this.$savedList = linkedList;
        this.manager = chunkRecordListStateManagerV2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadBody(this.$savedList, this.manager, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadBody) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LinkedList linkedList = this.$savedList;
        int size = linkedList.size();
        ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2 = this.manager;
        MemoryChunkWindow memoryChunkWindow = chunkRecordListStateManagerV2.chunkWindow;
        // When the sizes match, the bounds stay as they are and only the contents are swapped.
        if (size != memoryChunkWindow.chunks.size()) {
            StringBuilder sb = new StringBuilder("ChunkStateManager reload size not match, reload size=");
            sb.append(linkedList.size());
            sb.append(" memory size=");
            sb.append(memoryChunkWindow.chunks.size());
            LogUtils2.log(sb.toString());
            // With an empty saved list, firstOrNull and lastOrNull give null and the bounds are
            // left unchanged.
            ChunkCancelHandle chunkCancelHandle = (ChunkCancelHandle) CollectionsKt.firstOrNull(linkedList);
            if (chunkCancelHandle != null) {
                memoryChunkWindow.setWindowStart(chunkCancelHandle.getChunkEntity().index);
            }
            ChunkCancelHandle chunkCancelHandle2 = (ChunkCancelHandle) CollectionsKt.lastOrNull(linkedList);
            if (chunkCancelHandle2 != null) {
                // The end bound is exclusive, so saved chunks with indices 40 through 59 give
                // start 40 and end 60.
                memoryChunkWindow.setWindowEnd(chunkCancelHandle2.getChunkEntity().index + 1);
            }
        }
        SlidingArrayList slidingArrayList = memoryChunkWindow.chunks;
        // headOffset is reset along with the data, so the refill starts from offset 0.
        slidingArrayList.data.clear();
        slidingArrayList.headOffset = 0;
        memoryChunkWindow.chunks.addAll(linkedList);
        return Unit.INSTANCE;
    }
}
