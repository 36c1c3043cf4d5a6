/*
 * Predicate for FlowKt.first in ControlsCollector. For each RecordActivityState it is given, it
 * returns that state's isServiceAvailable flag. A new instance holds each state through create.
 * The body never suspends, so first ends at the first state whose flag is true.
 */
package app.recorder.viewmodel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.viewmodel.RecordActivityViewModel$getInitState$1$4$1", f = "RecordActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class ViewStateSelector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	// The state under test, set in create. It is not set on the template instance that
	// ControlsCollector builds.
	public Object state;
	// The caller chooses the arity. ControlsCollector passes 2 for a value and a continuation.
	public ViewStateSelector(int i, kotlin.coroutines.Continuation continuation) {
		super(i, continuation);
	}

	@Override
	public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> $completion) {
		// Copies always use arity 2, whatever arity the template had.
		ViewStateSelector selector = new ViewStateSelector(2, $completion);
		selector.state = value;
		return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) selector;
	}

	@Override
	public final Object invoke( Object value,  Object $completion) {
		// A value that is not a RecordActivityState throws ClassCastException.
		return ((ViewStateSelector) (Object) create((RecordActivityState) value, (kotlin.coroutines.Continuation) $completion)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		kotlin.coroutines.intrinsics.CoroutineSingletons type = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(value);
		// Boxed so first can read the predicate's answer as a Boolean.
		return Boolean.valueOf(((RecordActivityState) this.state).isServiceAvailable);
	}
}
