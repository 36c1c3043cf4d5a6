/*
 * Resumable frame for DenoiseChunkEntityManager.updateTaggedChunkList. Its fields hold the saved
 * manager, chunk list, and mutex, along with the resume value and the state label. On resume,
 * invokeSuspend stores the result, flags the label, and calls updateTaggedChunkList with this
 * frame as the continuation.
 */
package app.dispatch;

import java.util.List;

import kotlinx.coroutines.sync.Mutex;
import coroutines.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import voicerecorder.audiorecorder.voice.play.DenoiseChunkEntityManager;

/* compiled from: DenoiseChunkEntityManager.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.DenoiseChunkEntityManager", f = "DenoiseChunkEntityManager.kt", l = {361}, m = "updateTaggedChunkList")
public final class UpdateTaggedChunkListContinuation extends ContinuationImpl {
    public DenoiseChunkEntityManager manager;
    // Chunk list saved in the frame so it is still available after the suspension.
    public List chunks;
    // Mutex kept in the frame across the suspension point.
    public Mutex lock;
    public Object result;
    public int label;
    public final DenoiseChunkEntityManager owner;

    public UpdateTaggedChunkListContinuation(DenoiseChunkEntityManager denoiseChunkEntityManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = denoiseChunkEntityManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this entry as a resumption of the suspended call.
        this.label |= Integer.MIN_VALUE;
        // This frame is passed back so the callee resumes from its saved state.
        return this.owner.updateTaggedChunkList(null, this);
    }
}
