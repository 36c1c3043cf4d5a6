/*
 * Holds the paused state of the manager's static suspendTriggerFirstLoadLoad function between its
 * suspension points. Resuming stores the incoming result, sets the sign bit of stateFlags and
 * calls that function again with this continuation and 0 for the index argument, while label and
 * savedManager carry the progress.
 */
package chunk.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2", f = "ChunkRecordListStateManagerV2.kt", l = {1082,
        1088}, m = "suspendTriggerFirstLoadLoad")
public final class SuspendTriggerFirstLoadContinuation extends ContinuationImpl {
    public ChunkRecordListStateManagerV2 savedManager;
    public int label;
    public Object result;
    public int stateFlags;
    public final ChunkRecordListStateManagerV2 manager;

    public SuspendTriggerFirstLoadContinuation(ChunkRecordListStateManagerV2 manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as being resumed.
        stateFlags |= 0x80000000;
        return ChunkRecordListStateManagerV2.suspendTriggerFirstLoadLoad(manager, 0, this);
    }
}
