/*
 * Lifecycle observer that prepares and then dismisses a purchase tips container. prepareTips makes
 * the container opaque, hides three text views and sets state to 2. It then calls resume at once
 * only if the app is in the foreground with SubscribeActivity on top; otherwise the next ON_RESUME
 * does it. When no purchase or subscription is active and checks are not skipped, resume consumes
 * state 2, hides the container, detaches this observer and reports completion through PurchaseTips
 * unless handled is set.
 */
package voicerecorder.audiorecorder.voice.subscribe

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import billing.PurchaseState
import billing.SubscriptionState
import config.AppConfig
import ui.BlinkInterpolator
import ui.PurchaseTips
import ui.SegmentInterpolator
import util.ActivityTracker
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity

class SubscribePurchaseObserver(
    val activity: AppCompatActivity,
    container: ConstraintLayout,
    val source: String
) : LifecycleObserver {
    val container: ViewGroup = container

    /**
     * Rises 0→1, holds, then falls to 0 over 1660 ms, shaped by SegmentInterpolator(0.15f, 0.75f).
     */
    val pulseAnimator = ValueAnimator.ofFloat(0f, 1f, 1f, 0f).apply {
        duration = 1660
        interpolator = SegmentInterpolator(0.15f, 0.75f)
    }

    val blinkAnimator = ValueAnimator.ofFloat(0f, 0f, 1f, 1f, 0f).apply {
        duration = 3500
        interpolator = BlinkInterpolator()
    }

    var state = 0 // 为 2 时 resume() 会收起提示容器
    /**
     * When true, resume still hides the container but skips the onTipsFinished callback.
     */
    var handled = false

    var ready = true

    fun prepareTips() {
        container.alpha = 1f

        // The safe calls skip any of the three ids that the container does not contain.
        container.findViewById<TextView>(R.id.tv_purchase1)?.alpha = 0f
        container.findViewById<TextView>(R.id.tv_purchase2)?.alpha = 0f
        container.findViewById<TextView>(R.id.tv_purchase3)?.alpha = 0f

        state = 2
        // This compares exact classes, so a subclass of SubscribeActivity on top does not trigger
        // the immediate resume.
        if (App.isForeground && ActivityTracker.topActivity()?.javaClass == SubscribeActivity::class.java) {
            resume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        ready = true
        if (!AppConfig.skipCheck && !PurchaseState.isPurchased() && !SubscriptionState.isPurchased() && state == 2) {
            // Clearing state first makes later resumes no-ops until prepareTips sets 2 again.
            state = 0
            if (container.visibility == View.VISIBLE) {
                container.visibility = View.GONE
                // The observer is removed only when the container was visible; if it was already
                // gone, the observer stays registered.
                activity.lifecycle.removeObserver(this)
            }
            if (!handled) {
                PurchaseTips.onTipsFinished.invoke()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
    }
}
