/*
 * Follows the same flow as OpenAdDelayTask but shows InterstitialFactory.INSTANCE instead of
 * AdFactory.ADS_MODE_B: skip when a recording is requested, wait 10 ms, attach the activity's ad
 * listener, then show. State 0 does the check and may suspend on the delay. State 1 resumes after
 * the delay and runs the same show steps.
 */
package voicerecorder.audiorecorder.voice.activity;

import ads.AdManager;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.splash.InterstitialFactory;
import util.StringDecoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import voicerecorder.audiorecorder.voice.service.RecorderService;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.activity.BackAppOpenAdActivity$handleOpenAD$2", f = "BackAppOpenAdActivity.kt", l = {164}, m = "invokeSuspend")
public final class OpenAdFallbackTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackAppOpenAdActivity activity;
    // 0 before the delay, 1 when resumed after a suspended delay. Any other value throws below.
    public int label;

    public OpenAdFallbackTask(BackAppOpenAdActivity activity, Continuation<? super OpenAdFallbackTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        OpenAdFallbackTask openAdFallbackTask = new OpenAdFallbackTask(this.activity, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) openAdFallbackTask;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OpenAdFallbackTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AdManager adManager;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state == 0) {
            ResultKt.throwOnFailure(result);
            // Checked once before the wait, so a recording requested during the 10 ms delay does
            // not prevent the ad.
            if (RecorderService.recordingRequested.get()) {
                return Unit.INSTANCE;
            }
            this.label = 1;
            if (DelayKt.delay(10L, this) == coroutine_suspended) {
                return coroutine_suspended;
            }
            // Both branches set the listener and then call show with null on the same shared
            // instance. Keep the two branches in step, because which one runs depends only on
            // whether the delay suspended.
            adManager = InterstitialFactory.INSTANCE;
            adManager.setListener(this.activity.getAdListener());
            adManager.show(null);
            return Unit.INSTANCE;
        }
        if (state != 1) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        ResultKt.throwOnFailure(result);
        // Resume path after a suspended delay. It runs the same steps as the state 0 path.
        adManager = InterstitialFactory.INSTANCE;
        adManager.setListener(this.activity.getAdListener());
        adManager.show(null);
        return Unit.INSTANCE;
    }
}
