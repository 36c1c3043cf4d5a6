package app.recorder.viewmodel;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$4$2", f = "RecordActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class SizeUpdater extends Kb.i_2 implements Rb.o_2 {
	public Object sizes;
	public final RecorderViewModel viewModel;
	public SizeUpdater(RecorderViewModel viewModel, Ib.e_2<? super SizeUpdater> $completion) {
		super(2, (Ib.e_2) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> $completion) {
		SizeUpdater updater = new SizeUpdater(viewModel, (Ib.e_2) $completion);
		updater.sizes = value;
		return (Ib.e_2<Db.o_2>) (Ib.e_2) updater;
	}

	@Override
	public final Object invoke( Object value,  Object $completion) {
		return ((SizeUpdater) (Object) create((Db.g_2) value, (Ib.e_2) $completion)).invokeSuspend(Db.o_2.a);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Jb.a_2 type = Jb.a_2.COROUTINE_SUSPENDED;
		Db.i_2.b(value);
		Db.g_2 pair = (Db.g_2) this.sizes;
		flow.M_2 state = (flow.M_2) viewModel.mutableStateFlow.getValue();
		Object previous;
		// Replace only the two size values in the current state
		do {
			previous = state.getValue();
		} while (!state.c(previous, RecordActivityState.copy((RecordActivityState) previous, false, false, 0,
				false, false, ((Number) pair.a).intValue(), ((Number) pair.b).intValue(), 63)));
		return Db.o_2.a;
	}
}
