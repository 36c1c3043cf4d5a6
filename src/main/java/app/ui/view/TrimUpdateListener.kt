/*
 * Scrolls the trim view back from its end line as the animation runs, then redraws. For example,
 * an animated value of 30 with endLinePixel 500 gives offset 470.
 */
package app.ui.view

import android.animation.ValueAnimator

import voicerecorder.audiorecorder.voice.view.TrimRecordView

class TrimUpdateListener (@JvmField val view: TrimRecordView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue.toString()
        view.scrollOffset = view.endLinePixel - animatedValue.toFloat()
        view.invalidate()
    }
}
