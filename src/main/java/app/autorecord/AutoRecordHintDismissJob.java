/*
 * A Kotlin suspend-lambda state machine that waits 2.5 seconds and then dismisses the given hint
 * popup. label records progress: on the first run it is set to 1 before the delay, so a resumed
 * call lands in the dismiss branch. create builds a fresh copy bound to the same hint, and invoke
 * runs that copy.
 */
package app.autorecord;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

import stringlookup.StringDecoder;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.autorecord.AutoRecordHint$Companion$show$1$1", f = "AutoRecordHint.kt", l = 64, m = "invokeSuspend")
public final class AutoRecordHintDismissJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the delay, 1 once it has been requested; any other value means an invalid resume.
     */
    public int label;
    public final HintPopupWindow hint;

    public AutoRecordHintDismissJob(HintPopupWindow hintPopupWindow, Continuation<? super AutoRecordHintDismissJob> continuation) {
        super(2, (Continuation) continuation);
        hint = hintPopupWindow;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each coroutine start gets its own instance, so label state is never shared between
        // launches.
        return (Continuation<Unit>) (Continuation) new AutoRecordHintDismissJob(hint, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AutoRecordHintDismissJob) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = label;
        if (state != 0) {
            if (state == 1) {
                // Rethrows a failure delivered on resume, such as cancellation during the delay,
                // so dismiss is skipped.
                ResultKt.throwOnFailure(obj);
                hint.dismiss();
                return Unit.INSTANCE;
            }
            throw new IllegalStateException(StringDecoder.combine("", ""));
        }
        ResultKt.throwOnFailure(obj);
        // Set before delay is called, so resuming after suspension enters the state-1 branch
        // instead of starting the delay again.
        label = 1;
        // Keeps the hint on screen for 2.5 seconds before dismissing it
        if (DelayKt.delay(2500L, this) == coroutineSingletons) {
            return coroutineSingletons;
        }
        hint.dismiss();
        return Unit.INSTANCE;
    }
}
