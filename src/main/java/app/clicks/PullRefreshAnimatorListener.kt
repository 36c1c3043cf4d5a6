/*
 * Passes each ValueAnimator frame to one of two targets chosen by action: 0 fades a
 * DimPopupWindow's content view through its alpha, and any other value sets a
 * PullRefreshLottieLayout's pullProgress.
 */
package app.clicks

import android.animation.ValueAnimator
import app.base.DimPopupWindow as AudioModule
import voicerecorder.audiorecorder.voice.view.PullRefreshLottieLayout

class PullRefreshAnimatorListener(
    val target: Any?,
    val action: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (action) {
            0 -> {
                val module = target as AudioModule
                // The Float cast needs a float-valued animator; any other value type throws.
                val value = animator.animatedValue as Float
                module.contentView.alpha = value
            }
            else -> {
                val value = animator.animatedValue as Float
                val layout = target as PullRefreshLottieLayout
                layout.pullProgress = value
                layout.requestLayout()
            }
        }
    }
}
