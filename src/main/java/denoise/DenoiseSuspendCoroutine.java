/*
 * Continuation object for NoiseReductionManager.denoiseSuspend. Its fields hold the recording,
 * callback and manager across a suspension. On resume it re-enters denoiseSuspend with itself, so
 * the call continues from the saved label.
 */
package denoise;

import app.audio.chunk.AudioEntity;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.denoise.NoiseReductionManager", f = "NoiseReductionManager.kt", l = {151}, m = "denoiseSuspend-0E7RQCE")
public final class DenoiseSuspendCoroutine extends ContinuationImpl {
    public Function1 callback;
    public NoiseReductionManager denoiser;
    public int label;
    public final NoiseReductionManager outer;
    public AudioEntity recording;
    public Object result;

    public DenoiseSuspendCoroutine(NoiseReductionManager noiseReductionManager,
            ContinuationImpl continuation) {
        super(continuation);
        outer = noiseReductionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks the label as a resumption, which is the Kotlin coroutine
        // convention for telling this continuation apart from a caller's.
        label |= Integer.MIN_VALUE;
        Object denoiseSuspend0E7RQCE = outer.denoiseSuspend(null, null, this);
        if (denoiseSuspend0E7RQCE == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return denoiseSuspend0E7RQCE;
        }
        // A finished call's value is wrapped in Result before being handed up.
        return new Result(denoiseSuspend0E7RQCE);
    }
}
