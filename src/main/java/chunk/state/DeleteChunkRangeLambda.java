/*
 * Suspend block that calls the chunk DAO's updatePage for the manager's audio id with two numbers
 * taken from the stored range, then finishes with Unit. It keeps the range bounds and the manager.
 * create copies them into a new instance bound to the given continuation, and invoke runs that
 * copy at once.
 */
package chunk.state;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase;

@DebugMetadata(
        f = "ChunkRecordListStateManagerV2.kt",
        l = {},
        m = "invokeSuspend",
        c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$trimChunkEntityListByDurationImpl$2$1"
)
public final class DeleteChunkRangeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int rangeStart;
    public final int rangeEnd;
    public final ChunkRecordListStateManagerV2 manager;

    // The arguments come in the order end, then start, so callers must keep that order.
    public DeleteChunkRangeLambda(int rangeEnd, int rangeStart, Continuation completion, ChunkRecordListStateManagerV2 manager) {
        super(2, completion);
        this.manager = manager;
        this.rangeEnd = rangeEnd;
        this.rangeStart = rangeStart;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DeleteChunkRangeLambda(this.rangeEnd, this.rangeStart, completion, this.manager);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((DeleteChunkRangeLambda) (Object) this.create((kotlinx.coroutines.CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object update) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(update);
        // The first argument is rangeEnd - rangeStart and the second is rangeEnd. For rangeStart
        // 10 and rangeEnd 50 the call is updatePage(40, 50, audioId). There is no suspension point
        // here, so the call runs to completion on whatever dispatcher runs this block.
        ChunkV2DataBase.Companion.chunkDao().updatePage(this.rangeEnd - this.rangeStart, this.rangeEnd, manager.audioId);
        return Unit.INSTANCE;
    }
}
