package app.recorder.viewmodel;

import voicerecorder.audiorecorder.voice.service.RecorderService;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$3$1", f = "RecordActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class PausedStateUpdater extends Kb.i_2 implements Rb.o_2 {
	public boolean paused;
	public final RecorderViewModel viewModel;
	public PausedStateUpdater(RecorderViewModel viewModel, Ib.e_2<? super PausedStateUpdater> $completion) {
		super(2, (Ib.e_2) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> $completion) {
		PausedStateUpdater updater = new PausedStateUpdater(viewModel, (Ib.e_2) $completion);
		updater.paused = ((Boolean) value).booleanValue();
		return (Ib.e_2<Db.o_2>) (Ib.e_2) updater;
	}

	@Override
	public final Object invoke( Object value,  Object $completion) {
		Boolean paused = (Boolean) value;
		paused.booleanValue();
		return ((PausedStateUpdater) (Object) create(paused, (Ib.e_2) $completion)).invokeSuspend(
				Db.o_2.a);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Jb.a_2 coroutineSuspended = Jb.a_2.COROUTINE_SUSPENDED;
		Db.i_2.b(value);
		boolean z = this.paused;
		RecordUiEvent event = new RecordUiEvent(RecorderService.isRecording.isActive(), z);
		viewModel.onEvent(event);
		return Db.o_2.a;
	}
}
