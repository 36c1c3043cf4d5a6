/*
 * Coroutine body that runs one non-forced load at the captured chunk index through the manager's
 * suspendTriggerLoad. It works as a two-state machine: label 0 starts the load, and label 1 is the
 * resume point reached after the load suspended. create and invoke make a fresh copy holding the
 * same index and manager and start it.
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
import stringlookup.StringDecoder;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$suspendTriggerFirstLoadLoad$2", f = "ChunkRecordListStateManagerV2.kt", l = 1083, m = "invokeSuspend")
public final class SuspendTriggerFirstLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final ChunkRecordListStateManagerV2 manager;
    public final int chunkIndex;

    public SuspendTriggerFirstLoadLambda(int chunkIndex, Continuation continuation, ChunkRecordListStateManagerV2 manager) {
        super(2, continuation);
        this.manager = manager;
        this.chunkIndex = chunkIndex;
    }

    @Override
    public final Continuation<Unit> create(Object o1, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SuspendTriggerFirstLoadLambda(chunkIndex, continuation, manager);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        return ((SuspendTriggerFirstLoadLambda) (Object) create((CoroutineScope) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            // Any label other than 0 or 1 is a state this body never sets, so it throws.
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("",
                        ""));
            }
            // On resume, the load's outcome arrives in o1; a failure is rethrown here, otherwise
            // the body finishes.
            ResultKt.throwOnFailure(o1);
        } else {
            ResultKt.throwOnFailure(o1);
            // label is set before the call so that, if the load suspends, resuming enters the
            // label 1 branch rather than starting a second load.
            this.label = 1;
            int chunkIndex = this.chunkIndex;
            // The second argument is always false here, so the load is never forced; the call's
            // own value is discarded and only whether it suspended matters.
            if (manager.suspendTriggerLoad(chunkIndex, false, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
