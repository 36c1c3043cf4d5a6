/*
 * A coroutine body whose resumption calls FeatureGate.load() and then completes with Unit. The
 * create method builds a new instance bound to the given completion, and invoke chains create with
 * invokeSuspend, so each call runs on its own instance. No state is kept between runs.
 */
package app.callbacks2;

import kotlinx.coroutines.CoroutineScope;
import app.compress.FeatureGate;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.suspend.SuspendLambda2;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.CompressActivity$showLoading$1$1", f = "CompressActivity.kt", l = {}, m = "invokeSuspend")
public final class CompressLoadingCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    public CompressLoadingCoroutine(final int arity, final Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
        // Arity 2 matches the scope and continuation pair that invoke receives; the value argument
        // is not stored.
        return (Continuation<Unit>) (Continuation) new CompressLoadingCoroutine(2, completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((CompressLoadingCoroutine) (Object) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows when the coroutine was resumed with a failed Result, so load is never reached
        // after an error.
        ResultKt.throwOnFailure(o);
        FeatureGate.load();
        return Unit.INSTANCE;
    }
}
