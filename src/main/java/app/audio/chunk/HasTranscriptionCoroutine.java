/*
 * Coroutine body that reports whether the given audio entity has any rows, as counted by the
 * fourth DAO's countByFolder for the entity's id. The Kotlin runtime calls create to get a fresh
 * instance for each run and then invokeSuspend. The query runs synchronously with no suspension
 * point, and the result is returned as a boxed Boolean.
 */
package app.audio.chunk;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import voicerecorder.audiorecorder.voice.room.AppDataBase;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.room.entity.AudioEntity$hasTranscription$2", f = "AudioEntity.kt", l = {}, m = "invokeSuspend")
public final class HasTranscriptionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioEntity audioEntity;

    public HasTranscriptionCoroutine(AudioEntity audioEntity, Continuation<? super HasTranscriptionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.audioEntity = audioEntity;
    }

    // Returns a new instance bound to the same entity, because each run keeps its own state; the
    // receiver argument is ignored.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HasTranscriptionCoroutine(audioEntity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HasTranscriptionCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before the query runs.
        ResultKt.throwOnFailure(obj);
        return AppDataBase.instance.getFourthDao().countByFolder(audioEntity.id) > 0;
    }
}
