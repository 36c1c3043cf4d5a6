package app.recorder.viewmodel;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.service.RecorderService;

@Kb.e_2(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$1", f = "RecordActivityViewModel.kt", l = {47}, m = "invokeSuspend")
public final class PageFlowCollector extends Kb.i_2 implements Rb.o_2 {
	public int label;
	public final RecorderViewModel viewModel;
	public PageFlowCollector(RecorderViewModel viewModel, Ib.e_2<? super PageFlowCollector> $completion) {
		super(2, (Ib.e_2) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final Ib.e_2<Db.o_2> create(Object value, Ib.e_2<?> $completion) {
		return (Ib.e_2<Db.o_2>) (Ib.e_2) new PageFlowCollector(viewModel, (Ib.e_2) $completion);
	}

	@Override
	public final Object invoke(Object value, Object $completion) {
		return ((PageFlowCollector) (Object) create((ads.loader.A_2) value, (Ib.e_2) $completion)).invokeSuspend(Db.o_2.a);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Object coroutineSuspended = Jb.a_2.COROUTINE_SUSPENDED;
		switch (this.label) {
			case 0:
				Db.i_2.b(value);
				flow.Z_2 pageFlow = RecorderService.audioBuffer.pageFlow();
				PageStateUpdater updater = new PageStateUpdater(viewModel, null);
				this.label = 1;
				if (f.f_2.i(pageFlow, updater, this) == coroutineSuspended) {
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
