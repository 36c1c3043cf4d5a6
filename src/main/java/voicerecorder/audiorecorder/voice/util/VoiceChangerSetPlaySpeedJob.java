/*
 * Coroutine body that changes the tempo of the helper's VoiceChangerPlayer on its BASS channel. It
 * logs the requested speed, copies pickedSpeed into the helper's speed, stores the new base tempo
 * on the player, and combines it with the speed ratio of the active override, or else of the model
 * effect, into the BASS tempo attribute. Exceptions are printed, logged and reported to
 * Crashlytics after the player is told to play, so the job completes normally.
 */
package voicerecorder.audiorecorder.voice.util;

import voicechanger.basseffect.VoiceChangerPlayer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.railgun.voicechanger.bean.ModelEffect;
import com.un4seen.bass.BASS;
import effects.EffectOverride;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper$setPlaySpeed$1", f = "VoiceChangerPlaybackHelper.kt", l = {}, m = "invokeSuspend")
public final class VoiceChangerSetPlaySpeedJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float speed;
    public final VoiceChangerPlaybackHelper helper;

    public VoiceChangerSetPlaySpeedJob(float f, Continuation continuation, VoiceChangerPlaybackHelper voiceChangerPlaybackHelper) {
        super(2, continuation);
        this.speed = f;
        this.helper = voiceChangerPlaybackHelper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VoiceChangerSetPlaySpeedJob(this.speed, continuation, this.helper);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VoiceChangerSetPlaySpeedJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ModelEffect modelEffect;
        ResultKt.throwOnFailure(obj);
        LogUtils2 logUtils2 = LogUtils2.INSTANCE;
        float f = this.speed;
        String sb2 = "setPlaySpeed:" + f;
        logUtils2.getClass();
        LogUtils2.log(sb2);
        VoiceChangerPlaybackHelper helper = this.helper;
        // Copied before the try, so helper.speed changes even when no player or effect exists.
        helper.speed = helper.pickedSpeed;
        try {
            VoiceChangerPlayer voiceChangerPlayer = helper.player;
            // When either the player or its effect is null nothing on the player changes,
            // baseTempo included.
            if (voiceChangerPlayer != null && (modelEffect = voiceChangerPlayer.effect) != null) {
                voiceChangerPlayer.baseTempo = f;
                EffectOverride effectOverride = voiceChangerPlayer.overrideEffect;
                // An active override's ratio takes precedence over the effect's own ratio.
                float speedRatio = effectOverride != null ? effectOverride.speedRatio : modelEffect.getSpeedRatio();
                float f3 = 100;
                // Ratio and speed become a percentage change: ratio 20 at speed 1.5 gives (0.2 +
                // 1) * 1.5 * 100 - 100 = 80, while ratio 0 at speed 1 gives 0, leaving tempo
                // unchanged.
                float f6 = (speedRatio / f3 + 1.0F) * f * f3 - f3;
                int i = voiceChangerPlayer.bassChannel;
                // A zero channel handle means no BASS stream, so the attribute call is skipped
                // while baseTempo is still stored.
                if (i != 0) {
                    // BASS_ATTRIB_TEMPO
                    BASS.BASS_ChannelSetAttribute(i, 65536, f6);
                }
            }
        } catch (Exception e) {
            VoiceChangerPlayer voiceChangerPlayer2 = helper.player;
            if (voiceChangerPlayer2 != null) {
                voiceChangerPlayer2.play();
            }
            e.printStackTrace();
            LogUtils2 logUtils22 = LogUtils2.INSTANCE;
            String concat = "setPlaySpeed fail: ".concat(e.getClass().getSimpleName());
            logUtils22.getClass();
            LogUtils2.log(concat);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return Unit.INSTANCE;
    }
}
