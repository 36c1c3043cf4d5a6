/*
 * Coroutine body that starts a denoise run. On its first step it wraps the captured recording and
 * callback in a DenoiseInnerCoroutine, hands that to NoiseReductionManager.ioScope.execute with
 * itself as continuation, and returns what the inner work yields. The label field holds the resume
 * point, so a suspended run re-enters invokeSuspend at the second step instead of launching the
 * inner job again.
 */
package denoise;

import app.audio.chunk.AudioEntity;

import app.dispatch.DispatchFunction1;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import text.StringDecoder;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.denoise.NoiseReductionManager$denoise$1", f = "NoiseReductionManager.kt", l = {109}, m = "invokeSuspend")
public final class DenoiseCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Callback passed through unchanged to the inner coroutine and from there to denoiseSuspend.
    public final DispatchFunction1 $callback;
    public final AudioEntity $recording;
    // Resume point: 0 before the first step, 1 once execute has been called.
    public int label;

    public DenoiseCoroutine(AudioEntity audioEntity,
            DispatchFunction1 dispatchFunction1, Continuation continuation) {
        super(2, continuation);
        $recording = audioEntity;
        $callback = dispatchFunction1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance carrying the same recording and callback; the scope argument is
        // not kept.
        return (Continuation<Unit>) (Continuation) new DenoiseCoroutine($recording, $callback, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DenoiseCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                NoiseReductionManager.IoRunner obj2 = NoiseReductionManager.ioScope;
                DenoiseInnerCoroutine coroutineItem = new DenoiseInnerCoroutine($recording, $callback, null);
                // Set before the call so that, if execute suspends, resumption lands in case 1
                // rather than repeating the launch.
                label = 1;
                obj = obj2.execute((Function2) coroutineItem, this);
                if (obj == coroutineSingletons) {
                    return coroutineSingletons;
                }
                return obj;
            case 1:
                ResultKt.throwOnFailure(obj);
                return obj;
            default:
                throw new IllegalStateException(
                        StringDecoder.decode("", ""));
        }
    }
}
