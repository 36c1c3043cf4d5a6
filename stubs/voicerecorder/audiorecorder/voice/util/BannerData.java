// Stand-in for the background step of the subscription success reports (SubscribeReportUtils' jobs
// run it on the IO dispatcher); its body is not in the first commit, so it reports nothing.
package voicerecorder.audiorecorder.voice.util;

import continuations.SuspendLambda2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class BannerData extends SuspendLambda2 implements Function2<Object, Object, Object> {
    public final int type;

    public BannerData(int type, Continuation<?> completion) {
        super(2, completion);
        this.type = type;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BannerData(type, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((BannerData) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
