/*
 * Coroutine body, started from the long-press listener of NoiseReductionActivity, that passes one
 * suspension point and then switches the activity's current view and scrolls to the end. create
 * builds a fresh copy holding the same listener and activity, and invoke runs that copy with Unit.
 * invokeSuspend is a two-state machine driven by label. After the delay it stores the activity's
 * previous current view on the listener, makes the root of the viewOriginal binding current, and
 * scrolls scrollView down. Both binding reads allow the binding to be null.
 */
package voicerecorder.audiorecorder.voice.activity;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import util.StringDecoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import voicerecorder.audiorecorder.voice.databinding.ActivityNoiseReductionBinding;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity$longPressListener$1$onActionDown$3", f = "NoiseReductionActivity.kt", l = {837}, m = "invokeSuspend")
public final class LongPressScrollTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoiseReductionActivity activity;
    // Resume state: 0 on first entry, 1 when resumed after the delay suspended. Any other value
    // throws.
    public int label;
    public final NoiseReductionActivity.LongPressListener listener;

    public LongPressScrollTask(NoiseReductionActivity.LongPressListener longPressListener, NoiseReductionActivity noiseReductionActivity, Continuation<? super LongPressScrollTask> continuation) {
        super(2, (Continuation) continuation);
        this.listener = longPressListener;
        this.activity = noiseReductionActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        LongPressScrollTask longPressScrollTask = new LongPressScrollTask(this.listener, this.activity, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) longPressScrollTask;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LongPressScrollTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            // kotlinx delay returns at once for non-positive times, so with 0 the body normally
            // runs straight on in state 0. If it ever returns COROUTINE_SUSPENDED, the method
            // returns and later resumes in the else branch with label 1.
            if (DelayKt.delay(0L, this) == coroutine_suspended) {
                return coroutine_suspended;
            }
        } else {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(result);
        }
        NoiseReductionActivity noiseReductionActivity = this.activity;
        // The old current view must be read and saved on the listener before updateCurrentView
        // replaces it; reversing these two steps would leave the listener holding the new view.
        this.listener.view = noiseReductionActivity.getCurrentView();
        ActivityNoiseReductionBinding activityNoiseReductionBinding = noiseReductionActivity.getBinding();
        // With a null binding, null is passed to updateCurrentView instead of a root view.
        noiseReductionActivity.updateCurrentView(activityNoiseReductionBinding != null ? activityNoiseReductionBinding.viewOriginal.getRoot() : null);
        ActivityNoiseReductionBinding activityNoiseReductionBinding2 = noiseReductionActivity.getBinding();
        if (activityNoiseReductionBinding2 != null) {
            // 130 is View.FOCUS_DOWN: scroll to the bottom
            activityNoiseReductionBinding2.scrollView.fullScroll(130);
        }
        return Unit.INSTANCE;
    }
}
