package app.recorder.viewmodel;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.service.ObserveStateContinuation;
import voicerecorder.audiorecorder.voice.service.RecorderService;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$2", f = "RecordActivityViewModel.kt", l = {52}, m = "invokeSuspend")
public final class RecordingStateCollector extends Kb.i_2 implements Rb.o_2 {
	public int label;

	public final RecorderViewModel viewModel;
	public RecordingStateCollector(RecorderViewModel viewModel, Ib.e_2<? super RecordingStateCollector> $completion) {
		super(2, (Ib.e_2) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> $completion) {
		return (Ib.e_2<Db.o_2>) (Ib.e_2) new RecordingStateCollector(viewModel, (Ib.e_2) $completion);
	}

	@Override
	public final Object invoke(Object value, Object $completion) {
		return ((RecordingStateCollector) (Object) create((ads.loader.A_2) value, (Ib.e_2) $completion)).invokeSuspend(Db.o_2.a);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Object coroutineSuspended = Jb.a_2.COROUTINE_SUSPENDED;
		switch (this.label) {
			case 0:
				Db.i_2.b(value);
				RecorderService.RecordState.PauseFlag pauseFlag = RecorderService.isRecording;
				RecordingStateUpdater updater = new RecordingStateUpdater(viewModel, null);
				this.label = 1;
				ObserveStateContinuation observeState = new ObserveStateContinuation(updater, null);

				Object result = f.f_2.i(pauseFlag.stateFlow, observeState, this);

				if (result != coroutineSuspended) {
				    result = Db.o_2.a;
				}
				if (result == coroutineSuspended) {
					return coroutineSuspended;
				}
				break;

			case 1:
				Db.i_2.b(value);
				break;

			default:
				throw new IllegalStateException(StringDecoder.decode(
						"",
						""));
		}
		return Db.o_2.a;
	}
}
