/*
 * Reacts to animation frames for one of two views, chosen by kind. Kind 0 expects a ScrollDrugView
 * and hides it only when the value is exactly 0f. Any other kind expects a TrimRecordView, sets
 * its scroll offset back from startLinePixel by the animated value and redraws it.
 */
package app.ui.view

import android.animation.ValueAnimator
import android.view.View

import voicerecorder.audiorecorder.voice.view.ScrollDrugView
import voicerecorder.audiorecorder.voice.view.TrimRecordView

/**
 * Kind 0 hides a [ScrollDrugView] once the animated value reaches zero; any other kind moves a [TrimRecordView].
 */
class ViewAnimatorUpdateListener(
        @JvmField val kind: Int,
        @JvmField val target: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val progress: Float = animation.animatedValue.toString().toFloat()
                // Exact equality means the view is hidden only on a frame that lands exactly on
                // zero, such as the end of an animation to 0.
                if (progress == 0.0f) {
                    (target as ScrollDrugView).visibility = View.INVISIBLE
                }
            }
            else -> {
                val progress: Float = animation.animatedValue.toString().toFloat()
                val view = target as TrimRecordView
                // Example: startLinePixel 300 and progress 50 give scrollOffset 250.
                view.scrollOffset = view.startLinePixel - progress
                view.invalidate()
            }
        }
    }
}
