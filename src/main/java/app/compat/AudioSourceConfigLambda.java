/*
 * A suspend lambda of two arguments that takes a Boolean and returns it boxed without ever
 * suspending. invoke goes through create, which copies the Boolean into enabled on a fresh
 * instance. It then runs invokeSuspend with Unit, which rethrows any failure result before
 * returning enabled.
 */
package app.compat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager$getAudioSourceConfig$2", f = "AudioRecordManager.kt", l = {}, m = "invokeSuspend")
public final class AudioSourceConfigLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;

    // Unused constructor; always throws.
    public AudioSourceConfigLambda() {
        super(0);
        throw null;
    }

    // The arity is passed through; create always uses 2, matching the Function2 signature.
    public AudioSourceConfigLambda(int arity, Continuation continuation2) {
        super(arity, continuation2);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation2) {
        AudioSourceConfigLambda audioSourceConfigLambda = new AudioSourceConfigLambda(2, continuation2);
        // A non-Boolean value fails with ClassCastException, and null fails when unboxing.
        audioSourceConfigLambda.enabled = ((Boolean) value).booleanValue();
        return (Continuation) audioSourceConfigLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object value2) {
        boolean booleanValue = ((Boolean) value).booleanValue();
        // Each call builds a new instance, so a shared lambda object never carries enabled between
        // calls.
        return ((AudioSourceConfigLambda) (Object) create(Boolean.valueOf(booleanValue), (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If obj holds a failure, its exception is thrown here and enabled is never read.
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.enabled);
    }
}
