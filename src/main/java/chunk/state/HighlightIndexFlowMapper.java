/*
 * Turns each Integer version value from upstream into a HighlightIndexSnapshot built from the
 * shared HighlightIndexList's indexes, and passes that snapshot to the downstream collector. The
 * incoming value is only unboxed; the snapshot's content comes from the list as it stands at emit
 * time. emit is a hand-written suspend state machine. Label 0 builds the snapshot and calls the
 * downstream emit. If the downstream suspends, a later resume re-enters emit with label 1, which
 * checks the result and returns Unit.
 */
package chunk.state;

import collections.CollectionUtils2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import lookup.StringDecoder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

public final class HighlightIndexFlowMapper<T> implements FlowCollector {
    /**
     * Downstream collector that receives one snapshot per upstream version value.
     */
    public final FlowCollector $this_unsafeFlow;
    /**
     * List whose indexes field is read on every emit, so a snapshot reflects the list at the
     * moment of emission.
     */
    public final HighlightIndexList this$0;

    public HighlightIndexFlowMapper(FlowCollector downstream, HighlightIndexList highlightIndexList) {
      this.$this_unsafeFlow = downstream;
      this.this$0 = highlightIndexList;
   }

    @Override
    public final Object emit( Object value, Continuation completion) {
      @DebugMetadata(c = "voicerecorder.audiorecorder.voice.chunk.HighlightManager$allHighlightIndexesFlow$$inlined$map$1$2", f = "HighlightManager.kt", l = {50}, m = "emit")
      final class EmitContinuation extends ContinuationImpl {
         // Holds the value the continuation was resumed with; on the first call it is read as null
         // and checked by throwOnFailure.
         public Object result;
         public int label;

         public EmitContinuation(Continuation completion) {
            super(completion);
         }

         @Override
         public final Object invokeSuspend( Object result) {
            this.result = result;
            // Sets the sign bit to mark this call as a resumption, so the resolve block reuses
            // this object instead of wrapping it in a new one.
            this.label |= Integer.MIN_VALUE;
            return HighlightIndexFlowMapper.this.emit(null, this);
         }
      }

      EmitContinuation continuation;
      // Reuse the caller's continuation when this call is a resumption
      resolve: {
         if (EmitContinuation.class.isInstance(completion)) {
            continuation = (EmitContinuation) (Object) completion;
            int label = continuation.label;
            // The sign bit is set only by invokeSuspend; clearing it restores the saved label, 1
            // after a suspended downstream emit.
            if ((label & Integer.MIN_VALUE) != 0) {
               continuation.label = label - Integer.MIN_VALUE;
               break resolve;
            }
         }
         // On a fresh call the caller's continuation is wrapped, with label 0 and a null result.
         continuation = new EmitContinuation(completion);
      }

      Object $result = continuation.result;
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch (continuation.label) {
         case 0:
            ResultKt.throwOnFailure($result);
            ((Number) value).intValue();
            HighlightIndexList.HighlightIndexSnapshot snapshot = new HighlightIndexList.HighlightIndexSnapshot(CollectionUtils2.copyToList(this.this$0.indexes));
            // The label is advanced before the downstream call so that, if the call suspends, the
            // resume lands in case 1 and does not emit a second snapshot.
            continuation.label = 1;
            // Returning the suspension marker passes the suspension up to the caller of emit.
            if (this.$this_unsafeFlow.emit(snapshot, continuation) == coroutineSuspended) {
               return coroutineSuspended;
            }
            break;
         case 1:
            // On resumption the only work left is to rethrow a failure delivered by the
            // downstream.
            ResultKt.throwOnFailure($result);
            break;
         default:
            // Only labels 0 and 1 exist, so any other value is an invalid state.
            throw new IllegalStateException(StringDecoder.decode("", ""));
      }

      return Unit.INSTANCE;
   }
}
