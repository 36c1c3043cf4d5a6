/*
 * Suspending block that waits for the play view model's animation duration. Afterwards, if the
 * mark source is still empty, it shows a loading dialog in the activity. It works as a
 * label-driven state machine. With label 0 it starts the delay and returns COROUTINE_SUSPENDED if
 * the delay suspends. On resumption label is 1 and execution falls through to the check. create
 * makes a fresh instance for each launch, and invoke runs that instance from the start.
 */
package app.dispatch;

import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.CoroutineScope;
import app.base.BaseActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.databinding.ActivityPlayBinding;
import voicerecorder.audiorecorder.voice.databinding.ActivityPlayTranscribeBinding;
import voicerecorder.audiorecorder.voice.play.PlayActivity;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.play.PlayActivity$scrollTranscription$1$3$1", f = "PlayActivity.kt", l = {637}, m = "invokeSuspend")
public final class ScrollTranscriptionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayActivity activity;
    // Resume point: 0 before the delay, 1 after it. Any other value makes invokeSuspend throw
    // IllegalStateException.
    public int label;

    public ScrollTranscriptionCoroutine(PlayActivity playActivity, Continuation<? super ScrollTranscriptionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = playActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PlayActivity playActivity = this.activity;
        return (Continuation<Unit>) (Continuation) new ScrollTranscriptionCoroutine(playActivity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((ScrollTranscriptionCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        int i = this.label;
        PlayActivity playActivity = this.activity;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            // Resumed after the delay. throwOnFailure rethrows if the delay ended with an
            // exception, such as when the scroll job is cancelled, so the dialog is then not
            // shown.
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            AtomicBoolean running = PlayActivity.playPageShown;

            long animationDuration = playActivity.getPlayViewModel().getAnimationDuration();
            // The label must be set before delay so that resumption enters the branch above
            // instead of starting the delay again.
            this.label = 1;

            if (DelayKt.delay(animationDuration, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }

        AtomicBoolean runningFlag = PlayActivity.playPageShown;
        // The count is checked again after waiting because marks may have loaded during the delay.
        // The dialog appears only if the count is still zero or less.
        if (playActivity.getPlayViewModel().getMarkSource().getCount() <= 0) {
            ActivityPlayBinding activityPlayBinding = playActivity.getPlayBinding();
            FrameLayout loadingLayout;
            // The loading layout comes from the plain play binding if it exists, otherwise from
            // the transcribe binding. If neither exists, null is passed.
            if (activityPlayBinding != null) {
                loadingLayout = activityPlayBinding.loadingLayout;
            } else {
                ActivityPlayTranscribeBinding activityPlayTranscribeBinding = playActivity.getTranscribeBinding();
                loadingLayout = activityPlayTranscribeBinding != null ? activityPlayTranscribeBinding.loadingLayout : null;
            }

            BaseActivity.showLoadingDialog(playActivity, 2131887261, loadingLayout, 6);
        }
        return Unit.INSTANCE;
    }
}
