/*
 * Resumable frame for DenoiseChunkEntityManager.loadChunkEntities. Its fields keep the call's
 * saved locals, the value it is resumed with, and the state label across the suspension. On
 * resume, invokeSuspend records the result, flags the label, and re-enters loadChunkEntities with
 * this frame so that the call continues from its saved state.
 */
package app.dispatch;

import kotlinx.coroutines.sync.Mutex;
import coroutines.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import voicerecorder.audiorecorder.voice.play.DenoiseChunkEntityManager;

/* compiled from: DenoiseChunkEntityManager.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.DenoiseChunkEntityManager", f = "DenoiseChunkEntityManager.kt", l = {371}, m = "loadChunkEntities")
public final class LoadChunkEntitiesContinuation extends ContinuationImpl {
    public DenoiseChunkEntityManager manager;
    public ChunkLoadTask task;
    // Mutex kept in the frame so it is still reachable after the suspension.
    public Mutex lock;
    public Object result;
    public int label;
    public final DenoiseChunkEntityManager owner;

    public LoadChunkEntitiesContinuation(DenoiseChunkEntityManager denoiseChunkEntityManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = denoiseChunkEntityManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption; under the Kotlin state-machine
        // convention, the callee clears the bit and continues from the stored state.
        this.label |= Integer.MIN_VALUE;
        // Passes this frame as the continuation, so the call resumes where it suspended instead of
        // starting over.
        return this.owner.loadChunkEntities(0, 0, false, this);
    }
}
