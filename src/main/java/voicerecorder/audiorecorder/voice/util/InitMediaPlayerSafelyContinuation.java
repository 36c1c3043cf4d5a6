/*
 * Coroutine body that prepares a PlaybackHelper's player for an AudioEntity within a timeout and
 * reports failure. On success it returns straight away. If PlaybackHelper.prepare throws, it marks
 * the helper released, prints the stack trace and passes a UiCallbackLambda built from the
 * exception to runWhileBusy, which may suspend. The label field lets a later invokeSuspend call
 * resume after that suspension instead of preparing again.
 */
package voicerecorder.audiorecorder.voice.util;

import app.dispatch.UiCallbackLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.audio.chunk.AudioEntity;
import voicerecorder.audiorecorder.voice.util.Decryptor;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.PlaybackHelper$initMediaPlayerSafely$1", f = "PlaybackHelper.kt", l = {137}, m = "invokeSuspend")
public final class InitMediaPlayerSafelyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlaybackHelper helper;
    // The label is 0 before the first run and 1 after the failure path has called runWhileBusy;
    // any other value makes invokeSuspend throw IllegalStateException.
    public int label;

    public final AudioEntity mediaSource;
    // Passed unchanged to PlaybackHelper.prepare.
    public final long timeout;

    public InitMediaPlayerSafelyContinuation(PlaybackHelper playbackHelper, AudioEntity audioEntity, long timeout, Continuation<? super InitMediaPlayerSafelyContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.helper = playbackHelper;
        this.mediaSource = audioEntity;
        this.timeout = timeout;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        AudioEntity audioEntity = this.mediaSource;
        return (Continuation) new InitMediaPlayerSafelyContinuation(this.helper, audioEntity, this.timeout, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InitMediaPlayerSafelyContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PlaybackHelper playbackHelper = this.helper;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i == 1) {
                // On resumption after runWhileBusy suspended, only a failure carried in the result
                // is rethrown, and prepare is not run again.
                ResultKt.throwOnFailure(result);
            } else {
                throw new IllegalStateException(Decryptor.decrypt("", ""));
            }
        } else {
            ResultKt.throwOnFailure(result);
            try {
                PlaybackHelper.prepare(playbackHelper, this.mediaSource, this.timeout);
            } catch (Exception e) {
                // The flag is set before the callback is scheduled, so the helper already counts
                // as released while the error is handled.
                playbackHelper.isReleased = true;
                e.printStackTrace();
                UiCallbackLambda uiCallbackLambda = new UiCallbackLambda(e, 21);
                // The label must be set before the call: if runWhileBusy suspends, the next
                // invokeSuspend takes the label 1 branch.
                this.label = 1;
                if (PlaybackHelper.runWhileBusy(playbackHelper, uiCallbackLambda, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
