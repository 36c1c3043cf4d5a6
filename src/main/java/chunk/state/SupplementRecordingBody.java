/*
 * Sets the manager's chunk count from the database and then finishes an experimental recording. It
 * counts the stored chunks for the manager's audio id and caps the number to keep at 300. On the
 * main dispatcher, SupplementRecordingStep applies the count and an empty window, and then
 * finishExperimentalRecording receives the capped number. That capped value is kept in savedCount
 * so it survives the withContext suspension.
 */
package chunk.state;

import app.strings.StringDecoder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$experimentalSupplementRecording$5", f = "ChunkRecordListStateManagerV2.kt", l = {372, 379}, m = "invokeSuspend")
public final class SupplementRecordingBody extends SuspendLambda implements Function2<Object, Object, Object> {
    // Resume point: 0 at the start, 1 after the main-dispatcher step and 2 after
    // finishExperimentalRecording; any other value throws.
    public int label;
    public final ChunkRecordListStateManagerV2 manager;
    public int savedCount;

    public SupplementRecordingBody(ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, Continuation continuation) {
        super(2, continuation);
        this.manager = chunkRecordListStateManagerV2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SupplementRecordingBody(this.manager, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SupplementRecordingBody) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        int i;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i2 = this.label;
        ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2 = this.manager;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    throw new IllegalStateException(StringDecoder.decode("", ""));
                }
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            }
            i = this.savedCount;
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            // The count runs on this coroutine's current dispatcher, before any switch to the main
            // dispatcher.
            int iCountByParent = ChunkV2DataBase.instance.getChunkDao().countByParent(chunkRecordListStateManagerV2.audioId);
            // The cap keeps at most 300: 1250 stored chunks give 300, 120 give 120 and 0 gives 0.
            int iMin = Math.min(300, iCountByParent);
            CoroutineDispatcher coroutineDispatcher = Dispatchers.getMain();
            // The constructor takes the total count first, the capped count second, the
            // continuation third and the manager last.
            SupplementRecordingStep supplementRecordingStep = new SupplementRecordingStep(iCountByParent, iMin, null, chunkRecordListStateManagerV2);
            // Stored before suspending so that a label-1 resume reads the same capped value back.
            this.savedCount = iMin;
            this.label = 1;
            if (BuildersKt.withContext(coroutineDispatcher, supplementRecordingStep, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
            i = iMin;
        }
        this.label = 2;
        // withContext has completed before this call, so finishExperimentalRecording runs after
        // the count and window were applied.
        if (chunkRecordListStateManagerV2.finishExperimentalRecording(i, this) == coroutineSingletons) {
            return coroutineSingletons;
        }
        return Unit.INSTANCE;
    }
}
