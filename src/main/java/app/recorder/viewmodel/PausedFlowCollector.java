/*
 * Follows RecorderService.pausedState and hands each value to a PausedStateUpdater, which turns it
 * into a RecordUiEvent for the view model. The body suspends once in collectLatest, with label 1
 * recording that point. Because pausedState is a StateFlow it never completes, so this coroutine
 * ends only through cancellation or a failure.
 */
package app.recorder.viewmodel;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.service.RecorderService;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$3", f = "RecordActivityViewModel.kt", l = {58}, m = "invokeSuspend")
public final class PausedFlowCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	// Resume point. It changes from 0 to 1 just before collectLatest.
	public int label;

	public final RecorderViewModel viewModel;
	public PausedFlowCollector(RecorderViewModel viewModel, kotlin.coroutines.Continuation<? super PausedFlowCollector> $completion) {
		super(2, (kotlin.coroutines.Continuation) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
		// Ignores the scope. Each launch gets a fresh instance starting at label 0.
		return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PausedFlowCollector(viewModel, (kotlin.coroutines.Continuation) $completion);
	}

	@Override
	public final Object invoke(Object value, Object $completion) {
		return ((PausedFlowCollector) (Object) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) $completion)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Object coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		switch (this.label) {
			case 0:
				kotlin.ResultKt.throwOnFailure(value);
				// The flow is a static field of RecorderService, so every view model collecting it
				// sees the same paused values.
				kotlinx.coroutines.flow.MutableStateFlow stateFlow = RecorderService.pausedState;
				// Null completion is fine: collectLatest calls invoke per value, and invoke
				// creates a new instance.
				PausedStateUpdater updater = new PausedStateUpdater(viewModel, null);
				this.label = 1;
				// A newer paused value cancels a handler that has not finished yet.
				if (kotlinx.coroutines.flow.FlowKt.collectLatest(stateFlow, updater, this) == coroutineSuspended) {
					return coroutineSuspended;
				}
				break;
			// Resumed after collectLatest returned; a failure result is rethrown.
			case 1:
				kotlin.ResultKt.throwOnFailure(value);
				break;
			// Unknown label, which this body never sets, throws IllegalStateException.
			default:
				throw new IllegalStateException(StringDecoder.decode(
						"",
						""));
		}
		return kotlin.Unit.INSTANCE;
	}
}
