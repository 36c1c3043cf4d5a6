/*
 * Deletes a range of chunks and then refreshes the manager's loaded window. It logs the range and
 * runs DeleteChunkRangeLambda on the IO dispatcher. It then lowers the manager's chunk count by
 * rangeStart and runs TrimWindowLambda on the IO dispatcher. At the end it moves the shared trim
 * state from TRIM back to OPEN. The label field records which awaited step a resumption continues
 * from.
 */
package chunk.state;

import kotlinx.coroutines.Dispatchers;
import app.adapter.DispatchAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import text.DecodeDebug;

import voicerecorder.audiorecorder.voice.util.LogUtils2;

@DebugMetadata(
        f = "ChunkRecordListStateManagerV2.kt",
        l = {1539, 1551},
        m = "invokeSuspend",
        c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$trimChunkEntityListByDurationImpl$2"
)
public final class TrimChunkEntityListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // This is the resume point: 0 before the delete, 1 after the delete, and 2 after the window
    // reload. Any other value throws.
    public int label;
    public final int rangeStart;
    public final ChunkRecordListStateManagerV2 manager;
    public final int rangeEnd;
    // A shared state flow that is switched from TRIM to OPEN only after both the delete and the
    // reload finish without throwing.
    public final kotlinx.coroutines.flow.MutableStateFlow<ChunkRecordListStateManagerV2.ChunkState> trimState;

    public TrimChunkEntityListLambda(ChunkRecordListStateManagerV2 manager, int rangeEnd, int rangeStart, kotlinx.coroutines.flow.MutableStateFlow<ChunkRecordListStateManagerV2.ChunkState> trimState, Continuation<? super TrimChunkEntityListLambda> completion) {
        super(2, (Continuation) completion);
        this.manager = manager;
        this.rangeEnd = rangeEnd;
        this.rangeStart = rangeStart;
        this.trimState = trimState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new TrimChunkEntityListLambda(this.manager, this.rangeEnd, this.rangeStart, this.trimState, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The first argument must be a Number. create receives its int value but builds the copy
        // only from this lambda's captured fields.
        int intValue = ((Number) value).intValue();
        return ((TrimChunkEntityListLambda) (Object) this.create(Integer.valueOf(intValue), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object update) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(update);
                LogUtils2 logger = LogUtils2.INSTANCE;
                // The logged pair is (rangeEnd - rangeStart, rangeEnd), the same two numbers the
                // delete block passes to the DAO.
                String message = "ChunkStateManager trimChunkEntityListByDuration delete " + manager.audioId + " range=(" + (rangeEnd - rangeStart) + ", " + rangeEnd + ")";
                logger.getClass();
                LogUtils2.log(message);
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                kotlinx.coroutines.scheduling.DefaultIoScheduler ioDispatcher = kotlinx.coroutines.scheduling.DefaultIoScheduler.INSTANCE;
                DeleteChunkRangeLambda deleteBlock = new DeleteChunkRangeLambda(rangeEnd, rangeStart, null, manager);
                this.label = 1;
                // If the delete suspends, this method returns COROUTINE_SUSPENDED and is later
                // re-entered with label 1.
                if (kotlinx.coroutines.BuildersKt.withContext(ioDispatcher, deleteBlock, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // This is the resumption after the delete. A failure is rethrown here, so the
                // count, the window and the trim state are left untouched.
                ResultKt.throwOnFailure(update);
                break;
            case 2:
                // This is the resumption after the reload. It finishes the same way as the
                // non-suspended path at the end of the method.
                ResultKt.throwOnFailure(update);
                DispatchAdapter.copyResolvedText("", "", LogUtils2.INSTANCE);
                // compareAndSet changes the state only while it is still TRIM. A state already
                // changed elsewhere is kept.
                this.trimState.compareAndSet(ChunkRecordListStateManagerV2.ChunkState.TRIM, ChunkRecordListStateManagerV2.ChunkState.OPEN);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException(DecodeDebug.decode("", ""));
        }

        // For a current count of 1000 and a rangeStart of 200, the count becomes 800.
        int newSize = manager.chunkCount.get() - rangeStart;
        manager.setCount(newSize);
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        kotlinx.coroutines.scheduling.DefaultIoScheduler ioDispatcher = kotlinx.coroutines.scheduling.DefaultIoScheduler.INSTANCE;
        TrimWindowLambda trimBlock = new TrimWindowLambda(manager, null);
        // The label is set before the call so that a suspended reload resumes in case 2.
        this.label = 2;
        if (kotlinx.coroutines.BuildersKt.withContext(ioDispatcher, trimBlock, this) == suspended) {
            return suspended;
        }

        DispatchAdapter.copyResolvedText("", "", LogUtils2.INSTANCE);
        this.trimState.compareAndSet(ChunkRecordListStateManagerV2.ChunkState.TRIM, ChunkRecordListStateManagerV2.ChunkState.OPEN);
        return Unit.INSTANCE;
    }
}
