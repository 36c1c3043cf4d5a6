package app.callbacks2;

import kotlinx.coroutines.CoroutineScope;
import app.compress.FeatureGate;
import kotlin.ResultKt;
import kotlin.Unit;
import app.coroutines.Continuation2;
import app.functional.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.suspend.SuspendLambda2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.CompressActivity$showLoading$1$1", f = "CompressActivity.kt", l = {}, m = "invokeSuspend")
public final class CompressLoadingCoroutine extends SuspendLambda2 implements Function2 {
    public CompressLoadingCoroutine(final int arity, final Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation2<Unit> create(final Object value, final Continuation2<?> completion) {
        return (Continuation2<Unit>) (Continuation2) new CompressLoadingCoroutine(2, completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((CompressLoadingCoroutine) (Object) this.create((CoroutineScope) o, (Continuation2) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        FeatureGate.load();
        return Unit.INSTANCE;
    }
}
