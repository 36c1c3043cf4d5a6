package app.recorder.viewmodel;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.service.RecorderService;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$4", f = "RecordActivityViewModel.kt", l = {
		63,
		64
}, m = "invokeSuspend")
public final class ControlsCollector extends Kb.i_2 implements Rb.o_2 {
	public final RecorderViewModel viewModel;
	public int label;
	public ControlsCollector(RecorderViewModel viewModel, Ib.e_2<? super ControlsCollector> $completion) {
		super(2, (Ib.e_2) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> $completion) {
		return (Ib.e_2<Db.o_2>) (Ib.e_2) new ControlsCollector(viewModel, (Ib.e_2) $completion);
	}

	@Override
	public final Object invoke(Object value, Object $completion) {
		return ((ControlsCollector) (Object) create((ads.loader.A_2) value, (Ib.e_2) $completion)).invokeSuspend(Db.o_2.a);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Object coroutineSuspended = Jb.a_2.COROUTINE_SUSPENDED;
		switch (this.label) {
			case 0:
				Db.i_2.b(value);
				flow.Y_2<RecordActivityState> stateFlow = viewModel.getStateFlow();
				ViewStateSelector selector = new ViewStateSelector(2, null);
				this.label = 1;
				// Wait until the service is available before collecting sizes
				if (f.f_2.u(stateFlow, selector, this) == coroutineSuspended) {
					return coroutineSuspended;
				}
				break;
			case 1:
				Db.i_2.b(value);
				break;
			case 2:
				Db.i_2.b(value);
				return Db.o_2.a;

			default:
				throw new IllegalStateException(StringDecoder.decode(
						"",
						""));
		}
		fc.e_2<Db.g_2<Integer, Integer>> sizesFlow = RecorderService.audioBuffer.sizesFlow();
		SizeUpdater updater = new SizeUpdater(viewModel, null);
		this.label = 2;
		if (f.f_2.i(sizesFlow, updater, this) == coroutineSuspended) {
			return coroutineSuspended;
		}
		return Db.o_2.a;
	}
}
