/*
 * The main-dispatcher step of SupplementRecordingBody. It sets the manager's count to the stored
 * total, then places the window's start and end both at chunkCount minus the capped number,
 * leaving a zero-width window. It never suspends.
 */
package chunk.state;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$experimentalSupplementRecording$5$1", f = "ChunkRecordListStateManagerV2.kt", l = {}, m = "invokeSuspend")
public final class SupplementRecordingStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChunkRecordListStateManagerV2 manager;
    // The total number of stored chunks, passed to setCount.
    public final int $count;
    // The number to keep, already capped at 300 by the caller.
    public final int $savedCount;

    public SupplementRecordingStep(int i, int i2, Continuation continuation, ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2) {
        super(2, continuation);
        this.manager = chunkRecordListStateManagerV2;
        this.$count = i;
        this.$savedCount = i2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SupplementRecordingStep(this.$count, this.$savedCount, continuation, this.manager);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SupplementRecordingStep) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2 = this.manager;
        // The offset is read from chunkCount only after setCount has run.
        chunkRecordListStateManagerV2.setCount(this.$count);
        // If chunkCount reads 1250 and savedCount is 300, both bounds become 950.
        int iIntValue = chunkRecordListStateManagerV2.chunkCount.get() - this.$savedCount;
        chunkRecordListStateManagerV2.chunkWindow.setWindowStart(iIntValue);
        chunkRecordListStateManagerV2.chunkWindow.setWindowEnd(iIntValue);
        return Unit.INSTANCE;
    }
}
