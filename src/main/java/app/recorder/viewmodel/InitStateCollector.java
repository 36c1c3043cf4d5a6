package app.recorder.viewmodel;

import strings.StringDecoder;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1", f = "RecordActivityViewModel.kt", l = {43}, m = "invokeSuspend")
public final class InitStateCollector extends Kb.i_2 implements Rb.o_2 {
	public Object scope;
	public int label;
	public final RecorderViewModel viewModel;
	public InitStateCollector(RecorderViewModel viewModel, Ib.e_2<? super InitStateCollector> $completion) {
		super(2, (Ib.e_2) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> $completion) {
		InitStateCollector collector = new InitStateCollector(viewModel, (Ib.e_2) $completion);
		collector.scope = value;
		return (Ib.e_2<Db.o_2>) (Ib.e_2) collector;
	}

	@Override
	public final Object invoke(Object value, Object $completion) {
		return ((InitStateCollector) (Object) create((ads.loader.A_2) value, (Ib.e_2) $completion)).invokeSuspend(Db.o_2.a);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Object coroutineSuspended = Jb.a_2.COROUTINE_SUSPENDED;
		ads.loader.A_2 coroutineScope;
		switch (this.label) {
			case 0:
				Db.i_2.b(value);
				coroutineScope = (ads.loader.A_2) this.scope;
				this.scope = coroutineScope;
				this.label = 1;
				// Short pause before the collectors are started
				if (ads.loader.K_2.a(20L, this) == coroutineSuspended) {
					return coroutineSuspended;
				}
				break;
			case 1:
				coroutineScope = (ads.loader.A_2) this.scope;
				Db.i_2.b(value);
				break;
			default:
				throw new IllegalStateException(StringDecoder.decode(
						"",
						""));
		}
		cc.f_2.y(coroutineScope,  null, null, new PageFlowCollector(viewModel, null), 3);
		cc.f_2.y(coroutineScope,  null, null, new RecordingStateCollector(viewModel, null), 3);
		cc.f_2.y(coroutineScope, null, null, new PausedFlowCollector(viewModel, null), 3);
		cc.f_2.y(coroutineScope,  null, null, new ControlsCollector(viewModel, null), 3);
		return Db.o_2.a;
	}
}
