/*
 * Coroutine body that looks up the device's advertising ID for the stored context and returns it
 * as a string, with a missing ID and any thrown error both becoming an empty string. create builds
 * a fresh instance bound to the same context and a new continuation, and invoke runs that new
 * instance's invokeSuspend at once with Unit as its input. Each launch therefore works on its own
 * copy, and there is no suspension point, so one call to invokeSuspend always completes the job.
 */
package app.subscribe;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import continuations.SuspendLambda2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/* compiled from: SubscribeUtil.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.subscribe.SubscribeUtil$getAdvertisingIdInfo$2", f = "SubscribeUtil.kt", l = {}, m = "invokeSuspend")
public final class AdvertisingIdJob extends SuspendLambda2 implements Function2<Object, Object, Object> {
    // Captured when the job is built; only its application context is passed to the lookup, not
    // the context itself.
    public final Context $context;

    public AdvertisingIdJob(Context context, Continuation<? super AdvertisingIdJob> continuation2) {
        super(2, (Continuation) continuation2);
        this.$context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new AdvertisingIdJob(this.$context, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdvertisingIdJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // The advertising ID lookup is a blocking call, and this body never suspends around
            // it, so it holds the dispatching thread until the ID comes back or an error is
            // thrown.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this.$context.getApplicationContext());
            String id = info.getId();
            return id == null ? "" : id;
        } catch (Throwable th) {
            return "";
        }
    }
}
