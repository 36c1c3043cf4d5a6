/*
 * Lifecycle observer for a gift prompt that holds a container view and a prepared animator, and
 * fades the prompt out on request. Its resume and pause handlers do nothing.
 */
package voicerecorder.audiorecorder.voice.subscribe

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ui.GiftFadeListener
import ui.SegmentInterpolator

class SubscribeGiftObserver(val activity: AppCompatActivity, container: ConstraintLayout) :
    LifecycleObserver {
    val container: ViewGroup = container

    val visible = true

    /**
     * Runs 0, 0, 1, 1 over 2000 ms, shaped by SegmentInterpolator(0.08f, 0.16f); this class only
     * configures it.
     */
    val animator = ValueAnimator.ofFloat(0f, 0f, 1f, 1f).apply {
        duration = 2000
        interpolator = SegmentInterpolator(0.08f, 0.16f)
    }

    fun fadeOut() {
        // Each call builds and starts a new 160 ms animator from 1 to 0; this local one hides the
        // field of the same name.
        val animator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 160
            // The listener receives the observer itself rather than a view, so it works from this
            // object's fields.
            addUpdateListener(GiftFadeListener(this@SubscribeGiftObserver))
        }
        animator.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
    }
}
