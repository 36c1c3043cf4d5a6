/*
 * Holds the paused state of the manager's triggerLoadForward method between its suspension points.
 * The index and size fields are saved so that the method can continue after resuming. Resuming
 * stores the incoming result, sets the sign bit of stateFlags and calls triggerLoadForward again
 * with this continuation and zero for each int argument.
 */
package chunk.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2", f = "ChunkRecordListStateManagerV2.kt", l = {930,
        950}, m = "triggerLoadForward")
public final class TriggerLoadForwardContinuation extends ContinuationImpl {
    public ChunkRecordListStateManagerV2 savedManager;
    // chunkIndex, endIndex, count, offset and length keep triggerLoadForward's working values
    // across a suspension.
    public int chunkIndex;
    public int endIndex;
    public int count;
    public int offset;
    public int length;
    public Object result;
    public final ChunkRecordListStateManagerV2 manager;
    public int stateFlags;

    public TriggerLoadForwardContinuation(ChunkRecordListStateManagerV2 manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as being resumed.
        stateFlags |= 0x80000000;
        return manager.triggerLoadForward(0, 0, 0, this);
    }
}
