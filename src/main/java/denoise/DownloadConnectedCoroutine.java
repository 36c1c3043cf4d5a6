/*
 * One-shot coroutine that, when run, stops the held listener from receiving network status changes
 * through NetworkUtils. It never suspends, so invokeSuspend completes in a single pass and returns
 * Unit. A null listener makes it do nothing.
 */
package denoise;

import com.blankj.utilcode.util.NetworkUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.denoise.RNNModelDownloadManager$callback$1$onConnected$1", f = "RNNModelDownloadManager.kt", l = {}, m = "invokeSuspend")
public final class DownloadConnectedCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Listener to unregister. It may be null, which the body checks before calling NetworkUtils.
    public final ModelDownloadListener $callback;

    public DownloadConnectedCoroutine(ModelDownloadListener modelDownloadListener,
            Continuation<? super DownloadConnectedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        $callback = modelDownloadListener;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run uses a fresh copy holding the same listener; the scope argument is not stored.
        return (Continuation<Unit>) (Continuation) new DownloadConnectedCoroutine($callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DownloadConnectedCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was started with a failed result.
        ResultKt.throwOnFailure(obj);
        ModelDownloadListener delegate = $callback;
        if (delegate != null) {
            // Run right away on the main thread, otherwise hand it to the main handler: the network is back, so the
            // model's retry stops listening for it.
            NetworkUtils.unregisterNetworkStatusChangedListener(delegate);
        }
        // Unit is returned directly because no step here suspends.
        return Unit.INSTANCE;
    }
}
