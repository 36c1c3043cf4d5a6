/*
 * Passes each ValueAnimator frame to one of two targets chosen by action: 0 sets a
 * StatTrackerManager's content view alpha, and any other value moves a TrimRecordView's animated
 * line back from its end line.
 */
package app.clicks

import android.animation.ValueAnimator
import voicerecorder.audiorecorder.voice.view.TrimRecordView

class TrimRecordAnimatorListener(
    val target: Any?,
    val action: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (action) {
            0 -> {
                val manager = target as StatTrackerManager
                val value = animator.animatedValue as Float
                manager.contentView.alpha = value
            }
            else -> {
                // Going through toString lets both Int and Float animator values work.
                val value = animator.animatedValue.toString().toFloat()
                val view = target as TrimRecordView
                // Example: endLineX 300 and value 120 put animatedLineX at 180.
                view.animatedLineX = view.endLineX - value
                view.invalidate()
            }
        }
    }
}
