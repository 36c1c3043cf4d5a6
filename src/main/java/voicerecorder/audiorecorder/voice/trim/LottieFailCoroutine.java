/*
 * Coroutine body that asks ChunkRecordListStateManagerV2 to update and then finishes without
 * suspending. create builds a new instance with arity 2, and invoke casts its first argument to a
 * CoroutineScope before running that instance.
 */
package voicerecorder.audiorecorder.voice.trim;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import coroutines.SuspendLambda2;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity$LottieViewPresenter$playLottieName$showFailUI$1$1", f = "TrimTutorialActivity.kt", l = {}, m = "invokeSuspend")
public final class LottieFailCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    public LottieFailCoroutine(int arity, Continuation continuation2) {
        super(arity, continuation2);
    }

    public LottieFailCoroutine() {
        super(0);
        throw null;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // The scope argument is dropped; the new instance carries only the continuation.
        return (Continuation) new LottieFailCoroutine(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LottieFailCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed to resume, so the update only runs on a normal start.
        ResultKt.throwOnFailure(obj);
        ChunkRecordListStateManagerV2.INSTANCE.update();
        return Unit.INSTANCE;
    }
}
