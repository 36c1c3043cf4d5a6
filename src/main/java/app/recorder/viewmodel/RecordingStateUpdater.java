/*
 * Turns each Boolean value into a RecordUiEvent for the view model's onEvent. The paused flag
 * comes from RecorderService.RecordState.isPaused() at handling time. The recording flag combines
 * the value with RecorderService.recordingRequested.
 */
package app.recorder.viewmodel;

import voicerecorder.audiorecorder.voice.service.RecorderService;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$2$1", f = "RecordActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecordingStateUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	// Flag copied from the Boolean value in create.
	public boolean recording;
	public final RecorderViewModel viewModel;
	public RecordingStateUpdater(RecorderViewModel viewModel, kotlin.coroutines.Continuation<? super RecordingStateUpdater> $completion) {
		super(2, (kotlin.coroutines.Continuation) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
		RecordingStateUpdater updater = new RecordingStateUpdater(viewModel, (kotlin.coroutines.Continuation) $completion);
		// A value that is not a Boolean throws ClassCastException.
		updater.recording = ((Boolean) value).booleanValue();
		return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) updater;
	}

	@Override
	public final Object invoke( Object value,  Object $completion) {
		// Unboxes and reboxes the value, so a null value fails with NullPointerException here.
		return ((RecordingStateUpdater) (Object) create(Boolean.valueOf(((Boolean) value).booleanValue()), (kotlin.coroutines.Continuation) $completion)).invokeSuspend(
				kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(value);
		boolean z = this.recording;
		// recording is true when no recording is requested, and otherwise follows the value. With
		// recordingRequested true and a value of false it is false; with recordingRequested false
		// it is true whatever the value.
		RecordUiEvent event = new RecordUiEvent((!RecorderService.recordingRequested.get()) || z,
				RecorderService.RecordState.isPaused());
		// Called once per handled value. A newer value can cancel this handler only before it
		// reaches this call, since nothing here suspends.
		viewModel.onEvent(event);
		return kotlin.Unit.INSTANCE;
	}
}
