/*
 * Coroutine body that sets a PlaybackHelper's LoudnessEnhancer from the current VolumeUtil gain
 * setting. A positive gain enables the enhancer if needed and sets a target gain scaled
 * logarithmically from the gain's share of its maximum; zero or less disables it. Exceptions are
 * printed and reported through ErrorLogs rather than thrown, and nothing happens when the helper
 * has no enhancer.
 */
package voicerecorder.audiorecorder.voice.util;

import android.media.audiofx.LoudnessEnhancer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import reporting.ErrorLogs;
import app.clicks.AppState;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.PlaybackHelper$refreshGain$1", f = "PlaybackHelper.kt", l = {}, m = "invokeSuspend")
public final class PlaybackHelperRefreshGainCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlaybackHelper helper;

    public PlaybackHelperRefreshGainCoroutine(PlaybackHelper playbackHelper, Continuation<? super PlaybackHelperRefreshGainCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.helper = playbackHelper;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new PlaybackHelperRefreshGainCoroutine(this.helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PlaybackHelperRefreshGainCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            LoudnessEnhancer loudnessEnhancer = this.helper.loudnessEnhancer;
            if (loudnessEnhancer != null) {
                if (VolumeUtil.getGainValue() > 0) {
                    // setEnabled is skipped when the enhancer is already on.
                    if (!loudnessEnhancer.getEnabled()) {
                        loudnessEnhancer.setEnabled(true);
                    }
                    // With ratio r = gain / max, the target is log10(r + 1) * 4000 before
                    // clampGain, so a gain at its maximum gives about 1204 and half of it about
                    // 704; LoudnessEnhancer reads the target in millibels.
                    loudnessEnhancer.setTargetGain(AppState.clampGain((float) Math.log10(VolumeUtil.getGainValue() * 1.0f / VolumeUtil.getMaxGainValue() + 1) * 4000));
                } else if (loudnessEnhancer.getEnabled()) {
                    loudnessEnhancer.setEnabled(false);
                }
                // Logged only when an enhancer exists, after it has been updated.
                LogUtils2.log("VolumeUtil.gainValue: " + VolumeUtil.getGainValue());
            }
        } catch (Exception e) {
            // Failures are printed and reported, and the body still returns Unit.
            e.printStackTrace();
            ErrorLogs.logError("refreshGain fail: ", e, LogUtils2.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
