/*
 * Coroutine body that sets the amplification of a VoiceChangerPlaybackHelper's player from the
 * VolumeUtil gain setting. A positive gain is mapped logarithmically from its share of the
 * maximum; a zero or negative gain sets amplification to 0. The gain is then logged, and any
 * exception is printed and reported through ErrorLogs instead of being thrown.
 */
package voicerecorder.audiorecorder.voice.util;

import voicechanger.basseffect.VoiceChangerPlayer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import reporting.ErrorLogs;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper$refreshGain$1", f = "VoiceChangerPlaybackHelper.kt", l = {}, m = "invokeSuspend")
public final class VoiceChangerRefreshGainCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VoiceChangerPlaybackHelper helper;

    public VoiceChangerRefreshGainCoroutine(VoiceChangerPlaybackHelper voiceChangerPlaybackHelper, Continuation<? super VoiceChangerRefreshGainCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.helper = voiceChangerPlaybackHelper;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new VoiceChangerRefreshGainCoroutine(this.helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((VoiceChangerRefreshGainCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            int gainValue = VolumeUtil.getGainValue();
            VoiceChangerPlaybackHelper voiceChangerPlaybackHelper = this.helper;
            // The gain is read again for the formula, so the value tested here and the value used
            // below come from separate calls.
            if (gainValue > 0) {
                VoiceChangerPlayer voiceChangerPlayer = voiceChangerPlaybackHelper.player;
                if (voiceChangerPlayer != null) {
                    // With r = gain / max, amplify = log10(r + 1) * 50, so full gain gives about
                    // 15.05 and half gain about 8.80; at r = 0 it would be 0, matching the else
                    // branch.
                    voiceChangerPlayer.setAmplify((float) Math.log10(VolumeUtil.getGainValue() * 1.0f / VolumeUtil.getMaxGainValue() + 1) * 50);
                }
            } else {
                VoiceChangerPlayer voiceChangerPlayer2 = voiceChangerPlaybackHelper.player;
                if (voiceChangerPlayer2 != null) {
                    // A zero or negative gain resets amplification, so an earlier boost does not
                    // linger.
                    voiceChangerPlayer2.setAmplify(0.0f);
                }
            }
            // Logged whether or not a player exists.
            LogUtils2.log("VolumeUtil.gainValue: " + VolumeUtil.getGainValue());
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogs.logError("refreshGain fail: ", e, LogUtils2.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
