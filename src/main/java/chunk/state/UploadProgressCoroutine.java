/*
 * Reports one upload progress value. It logs a trace through the state manager, then passes the
 * progress value to a suspending callback, and completes with Unit. invokeSuspend is a two-state
 * machine: label 0 makes the call, and label 1 handles a resume after the callback suspended.
 */
package chunk.state;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import lookup.StringDecoder;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import suspending.SuspendLambda2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.ChunkRecordListStateManagerV2$uploadDataToDB$3$2", f = "ChunkRecordListStateManagerV2.kt", l = {759}, m = "invokeSuspend")
public final class UploadProgressCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {

    public int label;

    public final ChunkRecordListStateManagerV2 stateManager;

    // Suspend callback that receives the progress value and this coroutine as its continuation.
    public final Function2<Integer, Continuation<? super Unit>, Object> progressCallback;

    // Progress value passed unchanged to the callback.
    public final int progress;

    public UploadProgressCoroutine(ChunkRecordListStateManagerV2 stateManager, Function2<? super Integer, ? super Continuation<? super Unit>, ? extends Object> progressCallback, int progress, Continuation<? super UploadProgressCoroutine> completion) {
        super(2, (Continuation) completion);
        this.stateManager = stateManager;
        this.progressCallback = (Function2<Integer, Continuation<? super Unit>, Object>) (Function2) progressCallback;
        this.progress = progress;
    }

    @Override
    public final Continuation<Unit> create( final Object value,  final Continuation<?> completion) {
        // The new instance carries the same manager, callback and progress value; the receiver
        // value is ignored.
        Function2 function2 = this.progressCallback;
        int i = this.progress;
        return (Continuation<Unit>) (Continuation) new UploadProgressCoroutine(this.stateManager, function2, i, (Continuation) completion);
    }

    @Override
    public final Object invoke( final Object value, Object completion) {
        // value must be a CoroutineScope or the cast throws.
        return ((UploadProgressCoroutine) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend( final Object $result) {
        final Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            default:
                // Only labels 0 and 1 exist, so any other value is an invalid state.
                throw new IllegalStateException(StringDecoder.decode("", ""));
            case 1:
                // Resumed after the callback suspended; a failed result is rethrown, otherwise the
                // report is complete.
                ResultKt.throwOnFailure($result);
                return Unit.INSTANCE;
            case 0:
                 break;
        }
        ResultKt.throwOnFailure($result);
        String str = StringDecoder.decode("", "");
        // The trace is logged before the callback runs, so it appears even if the callback fails.
        this.stateManager.traceState(str);
        Integer integer1 = new Integer(this.progress);
        // Set before the call so that, if the callback suspends, the resume goes to case 1 and
        // does not invoke the callback twice.
        this.label = 1;
         final Object object1 = this.progressCallback.invoke(integer1, this);
        // The suspension marker is passed up; any other return value means the callback finished
        // synchronously.
        if (object1 == coroutine_suspended)
            return coroutine_suspended;
        return Unit.INSTANCE;
    }
}
