/*
 * Resets the manager's chunk window by launching a DoRescueWorker on the main dispatcher in the
 * manager's scope, then waits for that job to finish. The first call (label 0) launches the child
 * and suspends in join. The resumed call (label 1) only rethrows a failure carried in the result
 * and completes with Unit.
 */
package chunk.state;

import app.strings.StringDecoder;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$doRescue$2", f = "ChunkRecordListStateManagerV2.kt", l = {1748}, m = "invokeSuspend")
public final class DoRescueBody extends SuspendLambda implements Function2<Object, Object, Object> {
    // Resume point: 0 before the launch and 1 after suspending in join; any other value throws.
    public int label;
    public final ChunkRecordListStateManagerV2 manager;

    public DoRescueBody(ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2, Continuation continuation) {
        super(2, continuation);
        this.manager = chunkRecordListStateManagerV2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new DoRescueBody(this.manager, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DoRescueBody) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            ChunkRecordListStateManagerV2 chunkRecordListStateManagerV2 = this.manager;
            // The worker runs as its own job in the manager's scope, not inline, so its lifetime
            // follows that scope. Joining it keeps this body from completing until the window has
            // been reset.
            Job rescueTask = BuildersKt.launch(chunkRecordListStateManagerV2.scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DoRescueWorker(chunkRecordListStateManagerV2, null));
            // The label is set before join so that a later resume enters the else branch instead
            // of launching a second worker.
            this.label = 1;
            // When the job is still running, join returns COROUTINE_SUSPENDED. The body passes
            // that marker up and is re-entered with label 1 once the job completes.
            if (rescueTask.join(this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
