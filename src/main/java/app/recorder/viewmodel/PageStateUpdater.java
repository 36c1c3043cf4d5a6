package app.recorder.viewmodel;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$1$1", f = "RecordActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class PageStateUpdater extends Kb.i_2 implements Rb.o_2 {
	public int page;
	public final RecorderViewModel viewModel;
	public PageStateUpdater(RecorderViewModel viewModel, Ib.e_2<? super PageStateUpdater> $completion) {
		super(2, (Ib.e_2) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> $completion) {
		PageStateUpdater updater = new PageStateUpdater(viewModel, (Ib.e_2) $completion);
		updater.page = ((Number) value).intValue();
		return (Ib.e_2<Db.o_2>) (Ib.e_2) updater;
	}

	@Override
	public final Object invoke( Object value,  Object $completion) {
		return ((PageStateUpdater) (Object) create(Integer.valueOf(((Number) value).intValue()), (Ib.e_2) $completion)).invokeSuspend(
				Db.o_2.a);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Jb.a_2 coroutineSuspended = Jb.a_2.COROUTINE_SUSPENDED;
		Db.i_2.b(value);
		int i = this.page;
		flow.M_2 state = (flow.M_2) viewModel.mutableStateFlow.getValue();
		Object previous;
		// Replace only the page in the current state
		do {
			previous = state.getValue();
		} while (!state.c(previous, RecordActivityState.copy((RecordActivityState) previous, false, false, i, false, false, 0, 0, 251)));
		return Db.o_2.a;
	}
}
