package app.recorder.viewmodel;

import voicerecorder.audiorecorder.voice.service.RecorderService;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$2$1", f = "RecordActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecordingStateUpdater extends Kb.i_2 implements Rb.o_2 {
	public boolean recording;
	public final RecorderViewModel viewModel;
	public RecordingStateUpdater(RecorderViewModel viewModel, Ib.e_2<? super RecordingStateUpdater> $completion) {
		super(2, (Ib.e_2) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> $completion) {
		RecordingStateUpdater updater = new RecordingStateUpdater(viewModel, (Ib.e_2) $completion);
		updater.recording = ((Boolean) value).booleanValue();
		return (Ib.e_2<Db.o_2>) (Ib.e_2) updater;
	}

	@Override
	public final Object invoke( Object value,  Object $completion) {
		return ((RecordingStateUpdater) (Object) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Ib.e_2) $completion)).invokeSuspend(
				Db.o_2.a);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Jb.a_2 coroutineSuspended = Jb.a_2.COROUTINE_SUSPENDED;
		Db.i_2.b(value);
		boolean z = this.recording;
		RecordUiEvent event = new RecordUiEvent((!RecorderService.recordingRequested.get()) || z,
				RecorderService.RecordState.isPaused());
		viewModel.onEvent(event);
		return Db.o_2.a;
	}
}
