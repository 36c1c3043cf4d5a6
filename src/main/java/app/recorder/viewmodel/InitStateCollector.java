/*
 * Starts the view model's observers. It stores the CoroutineScope it is created with, waits 20 ms,
 * then launches four coroutines in that scope: page, recording state, paused state and control
 * counts. All four share one view model and run independently. Because they are launched in the
 * stored scope, they are children of it and are cancelled with it. The body finishes as soon as
 * the launches are made.
 */
package app.recorder.viewmodel;

import strings.StringDecoder;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1", f = "RecordActivityViewModel.kt", l = {43}, m = "invokeSuspend")
public final class InitStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	// Holds the CoroutineScope given to create. The field keeps it across the delay, because local
	// variables do not survive a suspension in this state machine.
	public Object scope;
	public int label;
	public final RecorderViewModel viewModel;
	public InitStateCollector(RecorderViewModel viewModel, kotlin.coroutines.Continuation<? super InitStateCollector> $completion) {
		super(2, (kotlin.coroutines.Continuation) $completion);
		this.viewModel = viewModel;
	}

	@Override
	public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
		InitStateCollector collector = new InitStateCollector(viewModel, (kotlin.coroutines.Continuation) $completion);
		// This is the only place the scope arrives. invoke passes it here before the body runs.
		collector.scope = value;
		return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) collector;
	}

	@Override
	public final Object invoke(Object value, Object $completion) {
		return ((InitStateCollector) (Object) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) $completion)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Object coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlinx.coroutines.CoroutineScope coroutineScope;
		switch (this.label) {
			case 0:
				kotlin.ResultKt.throwOnFailure(value);
				coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
				// Writes the same scope back so it is still in the field when case 1 resumes after
				// the delay.
				this.scope = coroutineScope;
				// Set before delay so that resuming enters case 1 and not the start again.
				this.label = 1;
				// Short pause before the collectors are started
				if (kotlinx.coroutines.DelayKt.delay(20L, this) == coroutineSuspended) {
					return coroutineSuspended;
				}
				break;
			case 1:
				// Reloads the scope saved before suspending, then checks the resume result.
				coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
				kotlin.ResultKt.throwOnFailure(value);
				break;
			// Only labels 0 and 1 are ever set, so any other value throws.
			default:
				throw new IllegalStateException(StringDecoder.decode(
						"",
						""));
		}
		// launch returns at once with DEFAULT start. None of the four waits on another, so their
		// first updates can arrive in any order.
		kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PageFlowCollector(viewModel, null));
		kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RecordingStateCollector(viewModel, null));
		kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PausedFlowCollector(viewModel, null));
		// ControlsCollector waits on its own for the service to become available. Launching it
		// alongside the others does not hold them back.
		kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ControlsCollector(viewModel, null));
		// Returns without joining the children; they keep running in the scope.
		return kotlin.Unit.INSTANCE;
	}
}
