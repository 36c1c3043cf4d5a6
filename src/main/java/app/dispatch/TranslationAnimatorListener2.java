/*
 * Puts the transcribe page's views into a resting horizontal position when the page-switch
 * animation is cancelled. It then marks the switch finished if the transcribe page is showing. The
 * target offsets depend on whether the switch is flipped and whether the layout runs right to
 * left. The end, repeat and start callbacks do nothing.
 */
package app.dispatch;

import android.animation.Animator;
import android.view.View;

import voicerecorder.audiorecorder.voice.databinding.ActivityPlayTranscribeBinding;
import voicerecorder.audiorecorder.voice.play.PlayActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class TranslationAnimatorListener2 implements Animator.AnimatorListener {
    public final PlayActivity activity;
    public final boolean flipped;
    /**
     * Distance used to shift transcribeLayout or playerBottomLayout aside. Its sign is chosen per
     * case below.
     */
    public final float translationOffset;

    public TranslationAnimatorListener2(float f, PlayActivity playActivity, boolean z) {
        this.activity = playActivity;
        this.translationOffset = f;
        this.flipped = z;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        PlayActivity playActivity = this.activity;
        ActivityPlayTranscribeBinding activityPlayTranscribeBinding = playActivity.getTranscribeBinding();
        // Without a transcribe binding no view is moved, but the switch-finished flag below is
        // still set.
        if (activityPlayTranscribeBinding != null) {
            float width = activityPlayTranscribeBinding.rbTranscription.getWidth();
            View view = activityPlayTranscribeBinding.rgBg;
            View view2 = activityPlayTranscribeBinding.playerBottomLayout;
            View view3 = activityPlayTranscribeBinding.transcribeLayout;
            float f = this.translationOffset;
            // Flipped: transcribeLayout and the background return to 0, and the player bar is
            // shifted by the offset, negated in right-to-left layouts. Not flipped: the player bar
            // returns to 0, transcribeLayout is shifted and the background moves by the radio
            // button's width. For example, an offset of 300 and a width of 120 in left-to-right
            // give -300 and 120.
            if (this.flipped && RecorderUtils.isRtlLayout(playActivity)) {
                view3.setTranslationX(0.0f);
                view2.setTranslationX(-f);
                view.setTranslationX(0.0f);
            } else if (this.flipped && !RecorderUtils.isRtlLayout(playActivity)) {
                view3.setTranslationX(0.0f);
                view2.setTranslationX(f);
                view.setTranslationX(0.0f);
            } else if (!this.flipped && RecorderUtils.isRtlLayout(playActivity)) {
                view3.setTranslationX(f);
                view2.setTranslationX(0.0f);
                view.setTranslationX(-width);
            } else {
                view3.setTranslationX(-f);
                view2.setTranslationX(0.0f);
                view.setTranslationX(width);
            }
        }
        if (playActivity.getPlayViewModel().getShowTranscribePage()) {
            playActivity.getPlayViewModel().getSwitchFinished().setValue(Boolean.TRUE);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
