/*
 * Holds the paused state of the manager's static reload suspend function so it can be re-entered
 * after a suspension. Resuming stores the incoming result, sets the sign bit of stateFlags and
 * calls reload again with this continuation and zero for both int arguments; the saved label and
 * manager carry the progress.
 */
package chunk.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2", f = "ChunkRecordListStateManagerV2.kt", l = {818,
        831}, m = "reload")
public final class ReloadContinuation2 extends ContinuationImpl {
    public ChunkRecordListStateManagerV2 savedManager;
    // label records which of reload's suspension points was reached; savedManager keeps the
    // manager across it.
    public int label;
    public Object result;
    public int stateFlags;
    public final ChunkRecordListStateManagerV2 manager;

    public ReloadContinuation2(ChunkRecordListStateManagerV2 manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as being resumed
        stateFlags |= 0x80000000;
        return ChunkRecordListStateManagerV2.reload(manager, 0, 0, this);
    }
}
