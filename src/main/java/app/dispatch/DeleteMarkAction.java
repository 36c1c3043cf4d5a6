/*
 * Coroutine body for deleting a mark. It launches a child job, DeleteMarkInner, that writes the
 * view model's marks back to its audio entity, and then sets the audio-list refresh flag without
 * waiting for that job. The scope passed to invoke is captured in create and becomes the parent
 * scope of the launch. NonCancellable in the launch context keeps the write running even if the
 * caller's scope is cancelled, and the IO dispatcher moves it off the calling thread.
 */
package app.dispatch;

import kotlin.jvm.functions.Function2;
import audiolist.AudioListState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.NonCancellable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import voicerecorder.audiorecorder.voice.play.PlayViewModel;

/* compiled from: PlayViewModel.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.PlayActivityViewModel$deleteMark$1", f = "PlayActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteMarkAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Coroutine scope handed in through create; invokeSuspend reads it back as the parent for the
    // launched job.
    public Object scope;
    public final PlayViewModel viewModel;

    public DeleteMarkAction(PlayViewModel playViewModel, Continuation<? super DeleteMarkAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = playViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DeleteMarkAction deleteMarkAction = new DeleteMarkAction(this.viewModel, (Continuation) continuation);
        // Storing obj here is what lets invokeSuspend launch into the caller's own scope.
        deleteMarkAction.scope = obj;
        return (Continuation<Unit>) (Continuation) deleteMarkAction;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance is created for each call, so the captured scope belongs to that call
        // alone.
        return ((DeleteMarkAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before anything is launched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineContext detachedJob = NonCancellable.INSTANCE;
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // The context combines NonCancellable with the IO dispatcher, and launch returns at once;
        // a null continuation is passed because the inner body gets its own continuation when the
        // job starts.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, detachedJob.plus(Dispatchers.getIO()), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteMarkInner(this.viewModel, null));
        // This is set immediately after the launch, so the flag can already be true before the
        // marks have been written.
        AudioListState.needsRefresh = true;
        return Unit.INSTANCE;
    }
}
