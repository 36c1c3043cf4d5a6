/*
 * Reloads the manager's most recent chunks. It reads the shared chunk count, builds a window of at
 * most the last 300 entries, and awaits manager.reload over that window. Label 0 starts the work
 * and label 1 is the resumption after reload. Any other label throws.
 */
package chunk.state;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import text.DecodeDebug;

@DebugMetadata(
        f = "ChunkRecordListStateManagerV2.kt",
        l = {1552},
        m = "invokeSuspend",
        c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$trimChunkEntityListByDurationImpl$2$2"
)
public final class TrimWindowLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final ChunkRecordListStateManagerV2 manager;

    public TrimWindowLambda(ChunkRecordListStateManagerV2 manager, Continuation<? super TrimWindowLambda> completion) {
        super(2, (Continuation) completion);
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new TrimWindowLambda(this.manager, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TrimWindowLambda) (Object) this.create((kotlinx.coroutines.CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object update) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(update);
                // window covers at most the last 300 entries
                int windowStart = manager.chunkCount.get() - 300;
                // The start is clamped at zero when fewer than 300 chunks exist. A count of 120
                // gives -180, which becomes 0, so the window is (0, 120). A count of 1000 gives
                // (700, 1000).
                if (windowStart < 0) {
                    windowStart = 0;
                }

                // The count is read a second time. If it changes between the two reads, the window
                // can differ from 300 entries.
                int windowEnd = manager.chunkCount.get();
                this.label = 1;
                if (manager.reload(windowStart, windowEnd, this) == suspended) {
                    return suspended;
                }
            // Case 0 falls through to here when reload returns without suspending. This is also
            // the entry point when reload resumes.
            case 1:
                ResultKt.throwOnFailure(update);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException(DecodeDebug.decode("", ""));
        }
    }
}
