/*
 * Suspend lambda that runs the custom-tag insert on the IO dispatcher and completes with Unit.
 * invokeSuspend is a two-state machine on label. State 0 calls withContext with an
 * InsertCustomTagCoroutine after setting label to 1. If that call suspends, the resumed call
 * enters state 1, which only rethrows a failed result.
 */
package app.rename;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutineimpl.SuspendLambda2;
import StringLookup.StringDecoder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.rename.RenameRecordDialog$initAddTagConfig$3$1$1$1", f = "RenameRecordDialog.kt", l = {381}, m = "invokeSuspend")
public final class AddCustomTagCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    public final String tagName;

    // 0 before the first step and 1 after withContext was started; any other value makes
    // invokeSuspend throw.
    public int label;

    public AddCustomTagCoroutine(final String tagName, final Continuation<? super AddCustomTagCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.tagName = tagName;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // Builds a fresh instance bound to the given continuation; the receiver argument is
        // ignored because the body needs only tagName.
        return (Continuation<Unit>) (Continuation) new AddCustomTagCoroutine(this.tagName, (Continuation<? super AddCustomTagCoroutine>) continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invoke creates a new instance and starts it with Unit, so one template can run many
        // times without sharing label state.
        return ((AddCustomTagCoroutine) (Object) this.create(o, (Continuation<?>) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(o);
        } else {
            ResultKt.throwOnFailure(o);
            final Dispatchers instance = Dispatchers.INSTANCE;
            final InsertCustomTagCoroutine insertCustomTagCoroutine = new InsertCustomTagCoroutine(this.tagName, null);
            this.label = 1;
            if (BuildersKt.withContext(Dispatchers.getIO(), insertCustomTagCoroutine, this) == coroutine_SUSPENDED) {
                return coroutine_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
