/*
 * Holds the suspended state of the manager's reload function. On resume it stores the result, sets
 * the top bit of flags and calls reload again with itself, so reload can continue from where it
 * stopped.
 */
package chunk.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2", f = "ChunkRecordListStateManagerV2.kt", l = {778, 791}, m = "reload")
public final class ReloadContinuation extends ContinuationImpl {
    public ChunkRecordListStateManagerV2 owner;
    public int spilledInt;
    public int flags;
    public final ChunkRecordListStateManagerV2 manager;
    public Object result;

    public ReloadContinuation(ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, ContinuationImpl continuation) {
        super(continuation);
        this.manager = chunkRecordListStateManagerV2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The Integer.MIN_VALUE bit is set on each resume before reload is re-entered with this
        // object.
        this.flags |= Integer.MIN_VALUE;
        return this.manager.reload(this);
    }
}
