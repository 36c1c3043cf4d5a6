/*
 * Holds the continuation state for the suspending trimChunkEntityListByDurationImpl on the
 * manager. Its fields keep the indices, the trim state and other locals across suspensions.
 * invokeSuspend re-enters that method with this object.
 */
package chunk.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "ChunkRecordListStateManagerV2.kt",
        l = {1530, 1532, 1565, 1659, 1676},
        m = "trimChunkEntityListByDurationImpl",
        c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2"
)
public final class TrimChunkEntityListContinuation extends ContinuationImpl {
    public int endIndex;
    public Object spilledObject;
    public int startIndex;
    public ChunkRecordListStateManagerV2 listManager;
    public flow.M_2 trimState;
    public final ChunkRecordListStateManagerV2 manager;
    public Object suspendResult;
    public int resumeFlags;

    public TrimChunkEntityListContinuation(ChunkRecordListStateManagerV2 manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object update) {
        this.suspendResult = update;
        // Setting the sign bit of resumeFlags lets the re-entered method tell this resumption
        // apart from a first call.
        this.resumeFlags |= Integer.MIN_VALUE;
        return ChunkRecordListStateManagerV2.trimChunkEntityListByDurationImpl(manager, 0, null, null, null, this);
    }
}
