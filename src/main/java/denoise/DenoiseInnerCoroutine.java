/*
 * Coroutine body run through the IO runner that calls
 * NoiseReductionManager.INSTANCE.denoiseSuspend with the captured recording and callback, passing
 * itself as the continuation. If denoiseSuspend suspends, the suspension marker is returned. The
 * later resume enters case 1, which rethrows a failure or returns the delivered result.
 */
package denoise;

import app.audio.chunk.AudioEntity;

import app.dispatch.DispatchFunction1;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import text.StringDecoder;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.denoise.NoiseReductionManager$denoise$1$1", f = "NoiseReductionManager.kt", l = {110}, m = "invokeSuspend")
public final class DenoiseInnerCoroutine extends SuspendLambda
        implements Function2<String, Continuation<? super Result>, Object> {
    public final DispatchFunction1 $callback;
    public final AudioEntity $recording;
    public int label;

    public DenoiseInnerCoroutine(AudioEntity audioEntity,
            DispatchFunction1 dispatchFunction1, Continuation continuation) {
        super(2, continuation);
        $recording = audioEntity;
        $callback = dispatchFunction1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DenoiseInnerCoroutine($recording, $callback, continuation);
    }

    @Override
    public final Object invoke(String coroutineScope, Continuation<? super Result> continuation) {
        // The String argument is only passed to create, which ignores it, so each call runs a
        // fresh instance from its first step.
        return ((DenoiseInnerCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                NoiseReductionManager noiseReductionManager = NoiseReductionManager.INSTANCE;
                DenoiseInnerCoroutine coroutineItem = this;
                // Label moves to 1 before calling denoiseSuspend, so a suspended call resumes in
                // case 1 instead of starting the denoise again.
                label = 1;
                Object denoise = noiseReductionManager.denoiseSuspend($recording, $callback, coroutineItem);
                if (denoise == coroutineSingletons) {
                    return coroutineSingletons;
                }
                return denoise;
            case 1:
                ResultKt.throwOnFailure(obj);
                return obj;
            // Any other label means the state machine was resumed in a state it never sets, so it
            // fails with IllegalStateException.
            default:
                throw new IllegalStateException(
                        StringDecoder.decode("", ""));
        }
    }
}
