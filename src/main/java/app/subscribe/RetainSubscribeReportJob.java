/*
 * Coroutine body that awaits IapReportSubscribeSuccessJob on the IO scheduler for the retain case.
 * It is launched by SubscribeReportUtils.reportRetainSuccess, which sends no events of its own, so
 * this inner job does all of the reporting for that path. invokeSuspend uses label as a two-state
 * machine: state 0 starts the context switch and may return the suspended marker, and state 1
 * checks the result when the coroutine resumes. create clones the instance with the same type, and
 * invoke runs the clone immediately with Unit.
 */
package app.subscribe;

import ads.loader.AdUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import continuations.SuspendLambda2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import scheduling.IoScheduler;
import kotlinx.coroutines.CoroutineDispatcher;
import StringLookup.StringDecoder;

import voicerecorder.audiorecorder.voice.util.IapReportSubscribeSuccessJob;

/* compiled from: SubscribeReportUtils.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.subscribe.SubscribeReportUtils$reportRetainSubscribeSuccess$14", f = "SubscribeReportUtils.kt", l = {214}, m = "invokeSuspend")
public final class RetainSubscribeReportJob extends SuspendLambda2 implements Function2<Object, Object, Object> {
    // 0 before the switch and 1 after it; any other value throws an IllegalStateException.
    public int label;
    // The retain type, which is handed unchanged to the inner job.
    public final int $type;

    public RetainSubscribeReportJob(int type, Continuation<? super RetainSubscribeReportJob> completion) {
        super(2, (Continuation) completion);
        this.$type = type;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new RetainSubscribeReportJob(this.$type, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RetainSubscribeReportJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state == 0) {
            ResultKt.throwOnFailure(obj);
            // Advanced before withContext so that a suspended call resumes in the state 1 branch
            // and does not start a second report.
            this.label = 1;
            // Reads the default scheduler so the dispatcher holder is initialized
            CoroutineDispatcher scheduler = Dispatchers.getDefault();
            if (kotlinx.coroutines.BuildersKt.withContext(IoScheduler.INSTANCE, new IapReportSubscribeSuccessJob(this.$type, null), this) == suspended) {
                return suspended;
            }
        } else if (state == 1) {
            // A failure on the IO side is rethrown here when the coroutine resumes, so it reaches
            // the launching scope.
            ResultKt.throwOnFailure(obj);
        } else {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        return Unit.INSTANCE;
    }
}
