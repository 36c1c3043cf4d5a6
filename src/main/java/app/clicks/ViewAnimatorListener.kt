/*
 * Applies each ValueAnimator frame to a target chosen by action: 0 scales a DimPopupWindow's
 * content view equally on both axes, 1 scrolls a TrimRecordView, and any other value sets the
 * alpha of a plain View.
 */
package app.clicks

import android.animation.ValueAnimator
import app.base.DimPopupWindow as AudioModule
import android.view.View
import voicerecorder.audiorecorder.voice.view.TrimRecordView

class ViewAnimatorListener(
    val target: Any?,
    val action: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Only the else branch tolerates a null target, and then it does nothing.
        when (action) {
            0 -> {
                val module = target as AudioModule
                val value = animator.animatedValue as Float
                val view = module.contentView
                view.scaleX = value
                view.scaleY = value
            }
            1 -> {
                val value = animator.animatedValue.toString().toFloat()
                val view = target as TrimRecordView
                // Example: startLinePixel 50 and value 20 give scrollOffset 30; invalidate then
                // redraws the view.
                view.scrollOffset = view.startLinePixel - value
                view.invalidate()
            }
            else -> (target as View?)?.alpha = animator.animatedValue.toString().toFloat()
        }
    }
}
