package app.recorder.viewmodel;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$4$1", f = "RecordActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class ViewStateSelector extends Kb.i_2 implements Rb.o_2 {
	public Object state;
	public ViewStateSelector(int i, Ib.e_2 continuation) {
		super(i, continuation);
	}

	@Override
	public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> $completion) {
		ViewStateSelector selector = new ViewStateSelector(2, $completion);
		selector.state = value;
		return (Ib.e_2<Db.o_2>) (Ib.e_2) selector;
	}

	@Override
	public final Object invoke( Object value,  Object $completion) {
		return ((ViewStateSelector) (Object) create((RecordActivityState) value, (Ib.e_2) $completion)).invokeSuspend(Db.o_2.a);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Jb.a_2 type = Jb.a_2.COROUTINE_SUSPENDED;
		Db.i_2.b(value);
		return Boolean.valueOf(((RecordActivityState) this.state).isServiceAvailable);
	}
}
