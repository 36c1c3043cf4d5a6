/*
 * Reacts to the end of a play-page animation. When the transcribe page is showing, it marks the
 * page switch as finished. When the mark source holds no items, it cancels any stored scroll job
 * and stores a new ScrollTranscriptionCoroutine launched in the activity's lifecycle scope. The
 * cancel, repeat and start callbacks do nothing.
 */
package app.dispatch;

import android.animation.Animator;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.loader.AdUtils;
import kotlinx.coroutines.Job;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.play.PlayActivity;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final PlayActivity activity;

    public AnimationEndListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        AtomicBoolean running = PlayActivity.playPageShown;
        PlayActivity playActivity = this.activity;
        if (playActivity.getPlayViewModel().getShowTranscribePage()) {
            playActivity.getPlayViewModel().getSwitchFinished().setValue(Boolean.TRUE);
        }
        if (playActivity.getPlayViewModel().getMarkSource().getCount() <= 0) {
            Job job = playActivity.getScrollJob();
            // The old job is cancelled before it is replaced, so only the newest scroll coroutine
            // stays live, and repeated animation ends do not queue several delayed loading
            // dialogs.
            if (job != null) {
                job.cancel(null);
            }
            playActivity.setScrollJob(AdUtils.asyncDeferredOptional(StringDecoder.lifecycleScope(playActivity), null, null, new ScrollTranscriptionCoroutine(playActivity, null), 3));
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
