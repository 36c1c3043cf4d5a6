/*
 * Coroutine loop that periodically publishes the voice changer player's position through the
 * helper's listener. It first waits one bufferSizeMs interval, then repeatedly reads the player's
 * effective position, runs a SeekPositionCallback through
 * VoiceChangerPlaybackHelper.withCallbackRunning, and waits another interval. The state field
 * records where it suspended so invokeSuspend can resume at the right step. The loop has no exit
 * of its own and keeps running until the coroutine is cancelled or a call throws.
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
import kotlinx.coroutines.DelayKt;
import textutil.TextBuilders;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper$setupProgressTimer$1", f = "VoiceChangerPlaybackHelper.kt", l = {311, 318}, m = "invokeSuspend")
public final class ProgressTimerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 means not yet started, 1 means suspended in a delay, 2 means suspended in
    // withCallbackRunning; any other value is rejected with IllegalStateException.
    public int state;
    public final VoiceChangerPlaybackHelper helper;

    public ProgressTimerJob(VoiceChangerPlaybackHelper voiceChangerPlaybackHelper, Continuation<? super ProgressTimerJob> continuation) {
        super(2, (Continuation) continuation);
        helper = voiceChangerPlaybackHelper;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProgressTimerJob(helper, (Continuation) continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressTimerJob) (Object) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = state;
        VoiceChangerPlaybackHelper helper = this.helper;
        resumed: {
            // A resume from state 2 falls through to the same delay as a fresh start, which is
            // what the loop would do after the callback step anyway, so both paths wait one
            // interval before the next read.
            if (i != 0) {
                if (i == 1) {
                    ResultKt.throwOnFailure(obj);
                    break resumed;
                }
                if (i != 2) {
                    throw new IllegalStateException(StringDecryptor.Decryptor.decrypt("", ""));
                }
            }
            ResultKt.throwOnFailure(obj);
            long bufferSize = helper.bufferSizeMs;
            state = 1;
            if (DelayKt.delay(bufferSize, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        long buffer;
        do {
            // With no player the pass skips the update but still waits and loops, so polling
            // continues until a player is present.
            VoiceChangerPlayer voiceChangerPlayer = helper.player;
            if (voiceChangerPlayer != null) {
                // Logs position and pausedPosition only when more than twice bufferSizeMs has
                // passed since the last update; with a 100 ms buffer a gap above 200 ms triggers
                // it, since savedPosition is used here as a wall-clock timestamp.
                if (System.currentTimeMillis() - helper.savedPosition > helper.bufferSizeMs * 2) {
                    LogUtils2 logUtils2 = LogUtils2.INSTANCE;
                    long effectivePosition = voiceChangerPlayer.effectivePosition();
                    long length = helper.pausedPosition;
                    String message = TextBuilders.withLong(effectivePosition, "currentPosition\uff1a", "\uff0cduration\uff1a").append(length).toString();

                    logUtils2.getClass();

                    LogUtils2.log(message);
                }
                // Refreshed on every pass with a player, so on regular ticks the gap stays near
                // one interval and nothing is logged.
                helper.savedPosition = System.currentTimeMillis();
                long effectivePos = voiceChangerPlayer.effectivePosition();
                SeekPositionCallback callback = new SeekPositionCallback(helper, effectivePos);
                state = 2;
                if (VoiceChangerPlaybackHelper.withCallbackRunning(helper, callback, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
            buffer = helper.bufferSizeMs;
            state = 1;
        } while (DelayKt.delay(buffer, this) != coroutineSingletons);
        return coroutineSingletons;
    }
}
