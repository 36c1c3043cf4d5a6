/*
 * Holds the paused state of the manager's suspendTriggerLoad method across its suspension points.
 * Besides label and the manager, it saves the mutex and the forceLoad flag. Resuming stores the
 * incoming result, sets the sign bit of stateFlags and calls suspendTriggerLoad again with this
 * continuation, passing 0 and false as the other arguments.
 */
package chunk.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2", f = "ChunkRecordListStateManagerV2.kt", l = {1794,
        1099, 1101}, m = "suspendTriggerLoad")
public final class SuspendTriggerLoadContinuation extends ContinuationImpl {
    public ChunkRecordListStateManagerV2 savedManager;
    // loader and forceLoad are saved here so that they survive a suspension inside
    // suspendTriggerLoad.
    public Mutex loader;
    public int label;
    public boolean forceLoad;
    public Object result;
    public int stateFlags;
    public final ChunkRecordListStateManagerV2 manager;

    public SuspendTriggerLoadContinuation(ChunkRecordListStateManagerV2 manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as being resumed.
        stateFlags |= 0x80000000;
        return manager.suspendTriggerLoad(0, false, this);
    }
}
