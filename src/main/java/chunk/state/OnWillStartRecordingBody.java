/*
 * Before a recording starts, writes the manager's audio id into the cached recording state and
 * saves that cache. It reads the current ForciblyPauseBean from RecordingStateCache and sets its
 * preInsertAudioId when one exists, then calls saveState. It never suspends.
 */
package chunk.state;

import app.recording.model.ForciblyPauseBean;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import waveform.RecordingStateCache;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$onWillStartRecording$1", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class OnWillStartRecordingBody extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChunkRecordListStateManagerV2 manager;

    public OnWillStartRecordingBody(ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, Continuation continuation) {
        super(2, continuation);
        this.manager = chunkRecordListStateManagerV2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new OnWillStartRecordingBody(this.manager, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OnWillStartRecordingBody) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ForciblyPauseBean forciblyPauseBean = RecordingStateCache.INSTANCE.getCurrentState();
        // With no cached state there is nowhere to store the id, but saveState below is still
        // called.
        if (forciblyPauseBean != null) {
            forciblyPauseBean.preInsertAudioId = this.manager.audioId;
        }
        // Saving comes after the field write, so the saved state includes the new
        // preInsertAudioId.
        RecordingStateCache.INSTANCE.saveState();
        return Unit.INSTANCE;
    }
}
