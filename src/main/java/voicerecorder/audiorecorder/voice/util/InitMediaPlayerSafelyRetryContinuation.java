/*
 * Coroutine body that sets up a VoiceChangerPlaybackHelper's player and reports failure. It calls
 * setupPlayer on the helper, passing the helper itself. If that throws, it marks the helper
 * destroyed, prints the stack trace and passes an ActionFunction built from the exception to
 * withCallbackRunning, which may suspend. The label field lets the next invokeSuspend resume after
 * that suspension without running setup a second time.
 */
package voicerecorder.audiorecorder.voice.util;

import app.dispatch.ActionFunction;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import voicerecorder.audiorecorder.voice.util.Decryptor;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.VoiceChangerPlaybackHelper$initMediaPlayerSafely$1", f = "VoiceChangerPlaybackHelper.kt", l = {96}, m = "invokeSuspend")
public final class InitMediaPlayerSafelyRetryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VoiceChangerPlaybackHelper helper;
    // The label is 0 before the first run and 1 once the failure path has called
    // withCallbackRunning; any other value throws IllegalStateException.
    public int label;

    public InitMediaPlayerSafelyRetryContinuation(VoiceChangerPlaybackHelper voiceChangerPlaybackHelper, Continuation<? super InitMediaPlayerSafelyRetryContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.helper = voiceChangerPlaybackHelper;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new InitMediaPlayerSafelyRetryContinuation(this.helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InitMediaPlayerSafelyRetryContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        VoiceChangerPlaybackHelper voiceChangerPlaybackHelper = this.helper;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i == 1) {
                // On resumption after suspension, only a failure in the result is rethrown, then
                // the body completes.
                ResultKt.throwOnFailure(result);
            } else {
                throw new IllegalStateException(Decryptor.decrypt("", ""));
            }
        } else {
            ResultKt.throwOnFailure(result);
            try {
                voiceChangerPlaybackHelper.setupPlayer(voiceChangerPlaybackHelper);
            } catch (Exception e) {
                // The flag is set before the callback is scheduled, so helper coroutines that
                // check destroyed, such as the pause and speed bodies, stop early from this point
                // on.
                voiceChangerPlaybackHelper.destroyed = true;
                e.printStackTrace();
                ActionFunction actionFunction = new ActionFunction(e, 23);
                // The label must be set before the call; if withCallbackRunning suspends,
                // resumption lands in the label 1 branch.
                this.label = 1;
                if (VoiceChangerPlaybackHelper.withCallbackRunning(voiceChangerPlaybackHelper, actionFunction, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
