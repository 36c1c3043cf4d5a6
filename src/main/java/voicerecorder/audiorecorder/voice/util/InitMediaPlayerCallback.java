/*
 * Coroutine body that prepares one VoiceChangerPlayer. It keeps the player given at construction
 * and, when run, rethrows any failure passed in as the resume value. It then calls prepare once
 * and completes without suspending. An exception from prepare is not caught here and ends the
 * coroutine with that failure.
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

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper$initMediaPlayer$1$4", f = "VoiceChangerPlaybackHelper.kt", l = {}, m = "invokeSuspend")
public final class InitMediaPlayerCallback extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VoiceChangerPlayer player;

    public InitMediaPlayerCallback(VoiceChangerPlayer voiceChangerPlayer, Continuation continuation) {
        super(2, continuation);
        this.player = voiceChangerPlayer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; the same player is carried into a fresh instance for the
        // given completion.
        return (Continuation) new InitMediaPlayerCallback(this.player, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a fresh instance and runs it at once with Unit as the resume value.
        return ((InitMediaPlayerCallback) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.player.prepare();
        return Unit.INSTANCE;
    }
}
