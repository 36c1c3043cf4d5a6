/*
 * Coroutine body that DeleteMarkAction launches on the IO dispatcher. It stores the view model's
 * marks list, as it stands when the job runs, on the view model's audio entity. create makes a
 * fresh instance bound to the same view model, and invokeSuspend completes in one step without
 * suspending.
 */
package app.dispatch;

import kotlin.jvm.functions.Function2;
import app.audio.chunk.AudioEntity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import voicerecorder.audiorecorder.voice.play.PlayViewModel;

/* compiled from: PlayViewModel.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.PlayActivityViewModel$deleteMark$1$1", f = "PlayActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteMarkInner extends SuspendLambda implements Function2<Object, Object, Object> {
    // View model read for both the audio entity and the marks list.
    public final PlayViewModel viewModel;

    public DeleteMarkInner(PlayViewModel playViewModel, Continuation<? super DeleteMarkInner> continuation) {
        // The arity of 2 matches the (scope, continuation) arguments that invoke takes.
        super(2, (Continuation) continuation);
        this.viewModel = playViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteMarkInner(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance through create and resumes it with Unit.
        return ((DeleteMarkInner) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown here.
        ResultKt.throwOnFailure(obj);
        PlayViewModel playViewModel = this.viewModel;
        AudioEntity entity = playViewModel.getAudio();
        // When there is no audio entity, the job ends without writing anything.
        if (entity != null) {
            entity.setMarks(playViewModel.marks);
        }
        return Unit.INSTANCE;
    }
}
