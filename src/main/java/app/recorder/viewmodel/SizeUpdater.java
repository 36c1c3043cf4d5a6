/*
 * Writes a pair of integers from the mark count flow into two fields of the view model's UI state,
 * keeping all other fields. It is run by ControlsCollector for each emitted pair. The
 * compare-and-set loop retries on contention, so a concurrent PageStateUpdater write is kept.
 */
package app.recorder.viewmodel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$4$2", f = "RecordActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class SizeUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	// Holds the kotlin.Pair given to create. Its elements must be Numbers when invokeSuspend reads
	// them.
	public Object sizes;
	public final RecorderViewModel viewModel;
	public SizeUpdater(RecorderViewModel viewModel, kotlin.coroutines.Continuation<? super SizeUpdater> $completion) {
		super(2, (kotlin.coroutines.Continuation) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
		SizeUpdater updater = new SizeUpdater(viewModel, (kotlin.coroutines.Continuation) $completion);
		updater.sizes = value;
		return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) updater;
	}

	@Override
	public final Object invoke( Object value,  Object $completion) {
		// A value that is not a kotlin.Pair throws ClassCastException here.
		return ((SizeUpdater) (Object) create((kotlin.Pair) value, (kotlin.coroutines.Continuation) $completion)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		kotlin.coroutines.intrinsics.CoroutineSingletons type = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(value);
		// One pair is fixed for this instance; later pairs go to new instances.
		kotlin.Pair pair = (kotlin.Pair) this.sizes;
		kotlinx.coroutines.flow.MutableStateFlow state = viewModel.getMutableUiState();
		Object previous;
		// Replace only the two size values in the current state
		do {
			// Fresh read on each attempt, so a lost race retries on the newer state.
			previous = state.getValue();
		} while (!state.compareAndSet(previous, RecordActivityState.copy$default((RecordActivityState) previous, false, false, 0,
				false, false, ((Number) pair.getFirst()).intValue(), ((Number) pair.getSecond()).intValue(), 63)));
		return kotlin.Unit.INSTANCE;
	}
}
