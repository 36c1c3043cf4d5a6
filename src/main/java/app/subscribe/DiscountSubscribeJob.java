package app.subscribe;

import ads.loader.AdUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.coroutines.Continuation2;
import app.functional.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import continuations.SuspendLambda2;
import coroutine.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import scheduling.IoScheduler;
import scheduling.SharedScheduler;
import StringLookup.StringDecoder;

import voicerecorder.audiorecorder.voice.util.BannerData;

/* compiled from: SubscribeReportUtils.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.subscribe.SubscribeReportUtils$reportDiscountSubscribeSuccess$7", f = "SubscribeReportUtils.kt", l = {251}, m = "invokeSuspend")
final class DiscountSubscribeJob extends SuspendLambda2 implements Function2 {
    public int label;
    public final int $type;

    DiscountSubscribeJob(int type, Continuation2<? super DiscountSubscribeJob> continuation2) {
        super(2, (Continuation2) continuation2);
        this.$type = type;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        return (Continuation2<Unit>) (Continuation2) new DiscountSubscribeJob(this.$type, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DiscountSubscribeJob) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state == 0) {
            ResultKt.throwOnFailure(obj);
            this.label = 1;
            // Reads the default scheduler so the dispatcher holder is initialized
            SharedScheduler scheduler = Dispatchers.getDefault();
            if (AdUtils.runUndispatched(IoScheduler.INSTANCE, new BannerData(this.$type, null), this) == suspended) {
                return suspended;
            }
        } else if (state == 1) {
            ResultKt.throwOnFailure(obj);
        } else {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        return Unit.INSTANCE;
    }
}
