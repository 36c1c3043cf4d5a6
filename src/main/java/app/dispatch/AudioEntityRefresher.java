/*
 * A suspend lambda with no suspension points that reads one audio record by id from the database
 * and returns it as the lambda's result. The id is fixed at construction, and create copies it
 * into a fresh instance for each run. invoke builds that instance and calls invokeSuspend on it
 * directly.
 */
package app.dispatch;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import voicerecorder.audiorecorder.voice.room.AppDataBase;

/** Loads the audio entity with the given id from the database. */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.PlayActivityViewModel$refreshAudioEntity$2", f = "PlayActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class AudioEntityRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    // Id given to getById; create copies it into every new instance.
    public final long audioId;

    public AudioEntityRefresher(long a, Continuation<? super AudioEntityRefresher> $completion) {
        super(2, (Continuation) $completion);
        this.audioId = a;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new AudioEntityRefresher(audioId, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object scope, Object $completion) {
        return ((AudioEntityRefresher) (Object) create((CoroutineScope) scope, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before any database access happens.
        ResultKt.throwOnFailure($result);
        AppDataBase db = AppDataBase.instance;
        // The row comes straight back as the coroutine result without suspending; whatever getById
        // returns for an unknown id is passed through unchanged.
        return AppDataBase.instance.getFirstDao().getById(this.audioId);
    }
}
