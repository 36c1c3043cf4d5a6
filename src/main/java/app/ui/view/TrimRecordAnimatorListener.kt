/*
 * On each animation frame, sets the TrimRecordView's scroll offset to the animated value and
 * redraws it. Both kinds run the same steps. The value is converted through its string form, so
 * any numeric type works, but a non-numeric value throws.
 */
package app.ui.view

import android.animation.ValueAnimator

import voicerecorder.audiorecorder.voice.view.TrimRecordView

/**
 * Moves the [TrimRecordView]'s scroll offset to the animated value.
 */
class TrimRecordAnimatorListener(
    @JvmField val target: TrimRecordView,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                target.scrollOffset = animation.animatedValue.toString().toFloat()
                target.invalidate()
            }
            else -> {
                target.scrollOffset = animation.animatedValue.toString().toFloat()
                target.invalidate()
            }
        }
    }
}
