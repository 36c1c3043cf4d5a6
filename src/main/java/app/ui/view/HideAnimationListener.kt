/*
 * Hides the trim view's drag handle when a fade finishes, but only if its tag is still false.
 * Start and repeat events are ignored.
 */
package app.ui.view

import android.view.View
import android.view.animation.Animation

import voicerecorder.audiorecorder.voice.view.TrimRecordView

class HideAnimationListener(@JvmField val view: TrimRecordView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        if (view.drugView.tag == false) {
            view.drugView.visibility = View.INVISIBLE
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
