/*
 * Waits until the view model's state reports the service as available, then follows the audio
 * buffer's mark counts and writes each pair into the UI state. The field label records where the
 * body suspended: 0 before starting, 1 while waiting for availability, 2 while collecting counts.
 * Each resume re-enters invokeSuspend and jumps to the matching case. Counts are never collected
 * before availability has been seen at least once.
 */
package app.recorder.viewmodel;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.service.RecorderService;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$4", f = "RecordActivityViewModel.kt", l = {
		63,
		64
}, m = "invokeSuspend")
public final class ControlsCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	// Passed unchanged to every instance made by create, and from there to the SizeUpdater that
	// writes into its state.
	public final RecorderViewModel viewModel;
	// Resume point of the body. It must be set before each suspending call so the next
	// invokeSuspend enters the right case.
	public int label;
	public ControlsCollector(RecorderViewModel viewModel, kotlin.coroutines.Continuation<? super ControlsCollector> $completion) {
		super(2, (kotlin.coroutines.Continuation) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
		// The value, a CoroutineScope, is ignored. A fresh instance is returned so each run starts
		// with label 0.
		return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ControlsCollector(viewModel, (kotlin.coroutines.Continuation) $completion);
	}

	@Override
	public final Object invoke(Object value, Object $completion) {
		// Starts the body with Unit as the first result, which passes the throwOnFailure check in
		// case 0.
		return ((ControlsCollector) (Object) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) $completion)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		// A suspending call that returns this sentinel has suspended. The body must then return it
		// at once and wait to be resumed.
		Object coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		switch (this.label) {
			case 0:
				// On a resume carrying a failure, this rethrows the exception instead of running
				// the step.
				kotlin.ResultKt.throwOnFailure(value);
				kotlinx.coroutines.flow.StateFlow stateFlow = viewModel.getStateFlow();
				// The null completion is fine: first calls the selector's invoke for each state,
				// and invoke builds a new instance through create.
				ViewStateSelector selector = new ViewStateSelector(2, null);
				this.label = 1;
				// Wait until the service is available before collecting sizes
				if (kotlinx.coroutines.flow.FlowKt.first(stateFlow, selector, this) == coroutineSuspended) {
					return coroutineSuspended;
				}
				// first returned without suspending because availability was already true, so the
				// body goes straight on to the counts.
				break;
			// Resumed after first finished, which means an available state was seen; falls through
			// to collecting counts.
			case 1:
				kotlin.ResultKt.throwOnFailure(value);
				break;
			// Resumed after collectLatest ended, so the body is done.
			case 2:
				kotlin.ResultKt.throwOnFailure(value);
				return kotlin.Unit.INSTANCE;

			// No other label is ever set, so reaching this case throws IllegalStateException.
			default:
				throw new IllegalStateException(StringDecoder.decode(
						"",
						""));
		}
		// Each element is a pair of integers that SizeUpdater copies into the UI state.
		kotlinx.coroutines.flow.Flow<kotlin.Pair<Integer, Integer>> sizesFlow = RecorderService.audioBuffer.getMarkCountFlow();
		SizeUpdater updater = new SizeUpdater(viewModel, null);
		this.label = 2;
		// collectLatest cancels a SizeUpdater that is still running when a newer pair arrives, so
		// only the most recent pair is sure to be applied.
		if (kotlinx.coroutines.flow.FlowKt.collectLatest(sizesFlow, updater, this) == coroutineSuspended) {
			return coroutineSuspended;
		}
		return kotlin.Unit.INSTANCE;
	}
}
