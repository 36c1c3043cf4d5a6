/*
 * FlowCollector that forwards each value to a downstream collector only if the service's loading
 * state is true at the moment of emission, and drops the rest. emit is a resumable state machine:
 * state 0 checks the flag and forwards, and state 1 is the re-entry after a forward that
 * suspended. EmitContinuation carries the state and the resumed result between the two.
 */
package app.service;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.FlowCollector;
import text.StringHelper;
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService;

public final class FilteredEmitter<T> implements FlowCollector {

    public final FlowCollector collector;
    public final AudioEntityManagerService manager;

    public FilteredEmitter(FlowCollector collector, AudioEntityManagerService manager) {
        this.collector = collector;
        this.manager = manager;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        FilteredEmitter<?>.EmitContinuation cont;
        // A frame of this type with the sign bit set is a resumption coming from invokeSuspend, so
        // the bit is cleared and the frame is reused. Otherwise a new frame wraps the caller's
        // continuation.
        if (continuation instanceof FilteredEmitter<?>.EmitContinuation cont1) {
            if ((cont1.state & Integer.MIN_VALUE) != 0) {
                cont1.state -= Integer.MIN_VALUE;
                cont = cont1;
            } else cont = new EmitContinuation(continuation);
        } else {
            cont = new EmitContinuation(continuation);
        }

        Object res = cont.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        switch (cont.state) {
            case 0 -> {
                ResultKt.throwOnFailure(res);
                // values are passed on only while the service flag is set
                if ((Boolean) manager.loading.getValue()) {
                    // The state is set before forwarding so that, if the downstream emit suspends,
                    // the resumption lands in case 1 rather than checking the flag again.
                    cont.state = 1;
                    if (collector.emit(obj, cont) == suspended)
                        return suspended;
                }
            }
            // Resumed after a forward that suspended: this only rethrows a failure carried in the
            // result, and the value is not emitted again.
            case 1 -> ResultKt.throwOnFailure(res);
            // No other state is set in this class, so any other value is rejected.
            default -> throw new IllegalStateException(StringHelper.join("", ""));
        }

        return Unit.INSTANCE;
    }

    @DebugMetadata(c = "voicerecorder.audiorecorder.voice.service.AudioEntityManagerService$audioEntityListWithTagState$$inlined$filter$1$2", f = "AudioEntityManagerService.kt", l = 50, m = "emit")
    final class EmitContinuation extends ContinuationImpl {
        public Object result;
        public int state;

        EmitContinuation(Continuation completion) {
            super(completion);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            result = obj;
            state |= Integer.MIN_VALUE;
            // Re-enters emit with a null value, which is not read because the only suspension
            // happens after state has been set to 1.
            return emit(null, this);
        }
    }
}
