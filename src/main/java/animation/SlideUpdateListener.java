/*
 * Animator listener that writes each animated integer to one highlight edge of the
 * PageIndicatorView and then redraws the view.
 */
package animation;

import android.animation.ValueAnimator;

import voicerecorder.audiorecorder.voice.view.indicator.PageIndicatorView;

/** Moves one edge of the indicator bar: the leading edge first, then the trailing one. */
public final class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SlideAnimation state;
    public final boolean trailing;

    public SlideUpdateListener(SlideAnimation state, boolean trailing) {
        this.state = state;
        this.trailing = trailing;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The shared state's callback target must be a PageIndicatorView, or this cast throws.
        PageIndicatorView view = (PageIndicatorView) state.listener.target;
        int value = (Integer) animation.getAnimatedValue();
        // The right edge moves when direction and role differ. For example, forward with the
        // leading edge (true, false) sets highlightRight, while backward with the leading edge
        // (false, false) sets highlightLeft.
        if (state.forward != trailing) {
            view.highlightRight = value;
        } else {
            view.highlightLeft = value;
        }
        view.invalidate();
    }
}
