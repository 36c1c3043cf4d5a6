/*
 * Turns each paused value into a RecordUiEvent and passes it to the view model's onEvent. The
 * paused flag comes from the emitted value. The recording flag is read from
 * RecorderService.isRecording at the moment the handler runs, not taken from the flow.
 */
package app.recorder.viewmodel;

import voicerecorder.audiorecorder.voice.service.RecorderService;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$3$1", f = "RecordActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class PausedStateUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	// Paused flag copied in create from the Boolean value.
	public boolean paused;
	public final RecorderViewModel viewModel;
	public PausedStateUpdater(RecorderViewModel viewModel, kotlin.coroutines.Continuation<? super PausedStateUpdater> $completion) {
		super(2, (kotlin.coroutines.Continuation) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
		PausedStateUpdater updater = new PausedStateUpdater(viewModel, (kotlin.coroutines.Continuation) $completion);
		// A value that is not a Boolean throws ClassCastException.
		updater.paused = ((Boolean) value).booleanValue();
		return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) updater;
	}

	@Override
	public final Object invoke( Object value,  Object $completion) {
		Boolean paused = (Boolean) value;
		// The unboxed result is discarded. This only makes a null value fail with
		// NullPointerException before create.
		paused.booleanValue();
		return ((PausedStateUpdater) (Object) create(paused, (kotlin.coroutines.Continuation) $completion)).invokeSuspend(
				kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(value);
		boolean z = this.paused;
		// Arguments are in the order recording, paused. For example, with isRecording true and a
		// paused value of true, the event holds recording true and paused true.
		RecordUiEvent event = new RecordUiEvent(RecorderService.isRecording.get(), z);
		// Runs on every paused emission, including the current value delivered when collection
		// starts.
		viewModel.onEvent(event);
		return kotlin.Unit.INSTANCE;
	}
}
