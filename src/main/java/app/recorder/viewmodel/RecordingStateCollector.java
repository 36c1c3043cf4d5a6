/*
 * Collects RecorderService.pauseFlag's state flow with collectLatest. Each value goes through an
 * ObserveStateContinuation built around a RecordingStateUpdater, which sends events to the view
 * model. The body suspends once, with label 1 marking that point. Any result other than the
 * suspension sentinel is normalized to Unit before the check, so the body either suspends or
 * finishes with Unit.
 */
package app.recorder.viewmodel;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.service.ObserveStateContinuation;
import voicerecorder.audiorecorder.voice.service.RecorderService;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$2", f = "RecordActivityViewModel.kt", l = {52}, m = "invokeSuspend")
public final class RecordingStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	// Resume point. It is set to 1 before the only suspending call.
	public int label;

	public final RecorderViewModel viewModel;
	public RecordingStateCollector(RecorderViewModel viewModel, kotlin.coroutines.Continuation<? super RecordingStateCollector> $completion) {
		super(2, (kotlin.coroutines.Continuation) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
		// Ignores the scope. A new instance restarts at label 0.
		return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RecordingStateCollector(viewModel, (kotlin.coroutines.Continuation) $completion);
	}

	@Override
	public final Object invoke(Object value, Object $completion) {
		return ((RecordingStateCollector) (Object) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) $completion)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Object coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		switch (this.label) {
			case 0:
				kotlin.ResultKt.throwOnFailure(value);
				// Static field on the RecorderService companion, so the same flow is shared by
				// every collector.
				RecorderService.Companion.PauseFlag pauseFlag = RecorderService.pauseFlag;
				// Null completion is fine: the updater is only a template that invoke clones
				// through create for each value.
				RecordingStateUpdater updater = new RecordingStateUpdater(viewModel, null);
				// Must be set before collectLatest, because a suspension there resumes into case
				// 1.
				this.label = 1;
				ObserveStateContinuation observeState = new ObserveStateContinuation(updater, null);

				// collectLatest cancels the handler for an older value when a newer one is
				// emitted.
				Object result = kotlinx.coroutines.flow.FlowKt.collectLatest(pauseFlag.state, observeState, this);

				// Replaces any completed result with Unit. Only the sentinel is kept, so the next
				// check still sees a suspension.
				if (result != coroutineSuspended) {
				    result = kotlin.Unit.INSTANCE;
				}
				if (result == coroutineSuspended) {
					return coroutineSuspended;
				}
				break;

			// Resumed after collection ended; a failure result is rethrown here.
			case 1:
				kotlin.ResultKt.throwOnFailure(value);
				break;

			// Only labels 0 and 1 are ever set.
			default:
				throw new IllegalStateException(StringDecoder.decode(
						"",
						""));
		}
		return kotlin.Unit.INSTANCE;
	}
}
