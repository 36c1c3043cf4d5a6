/*
 * Coroutine body that turns the view model's loading flag off by writing false to loadingState.
 * create makes a fresh instance bound to the same view model for each run, and invoke resumes it
 * with Unit. invokeSuspend finishes in one step without suspending, so the flag is cleared on the
 * first resume.
 */
package app.dispatch;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import voicerecorder.audiorecorder.voice.play.PlayActivityViewModel;

/* compiled from: PlayActivityViewModel.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.PlayActivityViewModel$obtainChunkEntityList$2", f = "PlayActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class ObtainChunkEntityListAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The view model whose loadingState is cleared; unlike the mark actions, this one holds a
    // PlayActivityViewModel.
    public final PlayActivityViewModel viewModel;

    public ObtainChunkEntityListAction(PlayActivityViewModel playViewModel, Continuation<? super ObtainChunkEntityListAction> continuation) {
        // The arity of 2 matches the (scope, continuation) arguments that invoke takes.
        super(2, (Continuation) continuation);
        this.viewModel = playViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ObtainChunkEntityListAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a new instance and runs it with Unit as the resume value.
        return ((ObtainChunkEntityListAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, and in that case the loading flag stays unchanged.
        ResultKt.throwOnFailure(obj);
        // Boolean.FALSE is written through setValue, which replaces any earlier value.
        this.viewModel.loadingState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
