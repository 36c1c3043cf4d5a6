/*
 * A non-suspending coroutine body that releases the voice processor of the running voice change
 * service. It reads the static service manager, gets the processor from that manager's service,
 * releases the processor's engine, and then runs the processor's release callback if one is set.
 * create builds a fresh instance with arity 2 for each start, and invoke runs its body directly
 * with Unit.
 */
package app.callbacks2;

import app.dispatch2.DispatchRunnable;
import app.service.VoiceServiceController;
import app.voiceengine.VoiceProcessor;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity$onMoveToForeground$2", f = "VoiceChangeActivity.kt", l = {}, m = "invokeSuspend")
public final class ReleaseAudioCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ReleaseAudioCoroutine() {
        super(0);
        throw null;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReleaseAudioCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReleaseAudioCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Release the voice processor of the running service, if any.
        VoiceChangeServiceManager serviceManager = VoiceServiceController.serviceManager;
        // Stays null when no service manager exists, which makes the rest of the body a no-op.
        VoiceProcessor processor;
        if (serviceManager != null) {
            processor = serviceManager.service.getProcessor();
        } else {
            processor = null;
        }
        if (processor != null) {
            // The engine is released before the callback runs, so the callback sees an engine that
            // is already released.
            processor.engine.release();
            DispatchRunnable dispatchRunnable = processor.releaseCallback;
            if (dispatchRunnable != null) {
                dispatchRunnable.run();
            }
        }
        return Unit.INSTANCE;
    }

    // Used by create; arity 2 matches the scope and continuation that invoke receives.
    public ReleaseAudioCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
