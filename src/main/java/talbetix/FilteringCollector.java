/*
 * Forwards each boolean emission to a downstream collector only when it is false, and drops true
 * values. Emit is a hand-built state machine: EmitStateContinuation stores the resume result and a
 * label. When resumed, it calls emit again with a flag bit set, so that frame is reused rather
 * than a new one being created.
 */
package talbetix;

import StringLookup.StringDecoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Passes only false values on to the downstream collector.
 */
public final class FilteringCollector<T> implements FlowCollector {
    public final FlowCollector downstream;

    public FilteringCollector(FlowCollector flowCollector) {
        this.downstream = flowCollector;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        EmitStateContinuation emitContinuation;
        resume:
        {
            // Reuses the continuation when it is resumed with the flag bit set
            if (EmitStateContinuation.class.isInstance(continuation)) {
                emitContinuation = (EmitStateContinuation) continuation;
                int i2 = emitContinuation.label;
                // The high bit marks a resumption coming from EmitStateContinuation.invokeSuspend.
                // Subtracting Integer.MIN_VALUE clears it, e.g. 0x80000001 becomes 1.
                if ((i2 & 0x80000000) != 0) {
                    emitContinuation.label = i2 - Integer.MIN_VALUE;
                    break resume;
                }
            }
            // Any other continuation means a fresh call, so a new frame is wrapped around the
            // caller's continuation.
            emitContinuation = new EmitStateContinuation(continuation);
        }
        Object result = emitContinuation.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = emitContinuation.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // On resumption obj is null, but this branch runs only at label 0, so the cast sees
            // only real emitted values.
            boolean booleanValue = ((Boolean) obj).booleanValue();
            if (booleanValue) {
                return Unit.INSTANCE;
            }
            // Label 1 is set before forwarding so that a suspended downstream emit resumes into
            // the completion branch.
            emitContinuation.label = 1;
            if (this.downstream.emit(obj, emitContinuation) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }

    @DebugMetadata(c = "", f = "RecordingLowBatteryNotificationManager.kt", l = 50, m = "emit")
    final class EmitStateContinuation extends ContinuationImpl {
        public Object result;
        public int label;

        public EmitStateContinuation(Continuation continuation) {
            super(continuation);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // Sets the flag bit that emit checks to recognise this object as a resumed frame
            // rather than a caller's continuation.
            this.label |= 0x80000000;
            return emit(null, this);
        }
    }
}
