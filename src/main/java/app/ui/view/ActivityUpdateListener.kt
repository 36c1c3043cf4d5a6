/*
 * Drives the trim view's scroll offset from an animator. Updates and redraws are skipped once the
 * view's context is no longer a live activity.
 */
package app.ui.view

import android.animation.ValueAnimator
import android.app.Activity

import voicerecorder.audiorecorder.voice.util.RecorderUtils.isActivityAlive
import voicerecorder.audiorecorder.voice.view.TrimRecordView

class ActivityUpdateListener (@JvmField val view: TrimRecordView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (isActivityAlive(view.context as? Activity)) {
            // The value is parsed from its string form, so integer and floating animated values
            // both work.
            view.scrollOffset = animation.animatedValue.toString().toFloat()
            view.invalidate()
        }
    }
}
