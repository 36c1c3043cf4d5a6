/*
 * Animator update listener that, on every animation frame, reads the Lottie view's current
 * progress through the binding and passes it to the given callback.
 */
package app.background;

import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function1;

import voicerecorder.audiorecorder.voice.databinding.LayoutItemLottieViewStatusBgmBinding;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Function1 listener;
    public final LayoutItemLottieViewStatusBgmBinding binding;

    public ProgressUpdateListener(Function1 function1, LayoutItemLottieViewStatusBgmBinding layoutItemLottieViewStatusBgmBinding) {
        this.listener = function1;
        this.binding = layoutItemLottieViewStatusBgmBinding;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Progress is read from the view rather than from the ValueAnimator argument, and is boxed
        // as a Float for the Function1.
        Float progress = binding.contentLottie.getProgress();
        listener.invoke(progress);
    }
}
