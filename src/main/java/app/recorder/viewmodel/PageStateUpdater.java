/*
 * Writes one page number into the view model's mutable UI state while keeping every other field of
 * the current RecordActivityState. One instance is made per emitted value. The update retries
 * until its compare-and-set wins, so a concurrent SizeUpdater write is not overwritten.
 */
package app.recorder.viewmodel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$1$1", f = "RecordActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class PageStateUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	// Page taken from the emitted value in create and read once in invokeSuspend.
	public int page;
	public final RecorderViewModel viewModel;
	public PageStateUpdater(RecorderViewModel viewModel, kotlin.coroutines.Continuation<? super PageStateUpdater> $completion) {
		super(2, (kotlin.coroutines.Continuation) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
		PageStateUpdater updater = new PageStateUpdater(viewModel, (kotlin.coroutines.Continuation) $completion);
		// Accepts any Number and truncates it with intValue. A value that is not a Number throws
		// ClassCastException.
		updater.page = ((Number) value).intValue();
		return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) updater;
	}

	@Override
	public final Object invoke( Object value,  Object $completion) {
		// Converts the value to an Integer before create. A null value fails here with
		// NullPointerException.
		return ((PageStateUpdater) (Object) create(Integer.valueOf(((Number) value).intValue()), (kotlin.coroutines.Continuation) $completion)).invokeSuspend(
				kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(value);
		int i = this.page;
		kotlinx.coroutines.flow.MutableStateFlow state = viewModel.getMutableUiState();
		Object previous;
		// Replace only the page in the current state
		do {
			// Reads a fresh state on each attempt. If another writer changes it before
			// compareAndSet, the loop runs again on the newer state.
			previous = state.getValue();
		} while (!state.compareAndSet(previous, RecordActivityState.copy$default((RecordActivityState) previous, false, false, i, false, false, 0, 0, 251)));
		// Never suspends, so the sentinel above is unused and Unit is returned directly.
		return kotlin.Unit.INSTANCE;
	}
}
