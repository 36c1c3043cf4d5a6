/*
 * A relative layout of two wave views and their animator sets, driven through a main-looper
 * handler. start clears stopped and runs a dispatch action at once. stopWaves sets stopped, drops
 * queued messages, cancels both animator sets and hides the views through alpha.
 */
package voicerecorder.audiorecorder.voice.view

import E2.ActionRunnable
import android.animation.AnimatorSet
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.dispatch.DispatchRunnable
import app.ui.view.WaveViewV3Handler

class WaveViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    val waveViews = arrayOfNulls<View>(2)
    val animatorSets = arrayOfNulls<AnimatorSet>(2)
    val animators get() = animatorSets
    val messageHandler = WaveViewV3Handler(this, Looper.getMainLooper())
    var stopped = true

    init {
        // View.post runs this on the UI thread, deferring it until attach if needed.
        post(ActionRunnable(this, 19))
    }

    fun start() {
        stopped = false
        DispatchRunnable(this, 27).invoke()
    }

    fun stopWaves() {
        stopped = true
        messageHandler.removeCallbacksAndMessages(null)
        for (set in animatorSets) set?.cancel()
        for (v in waveViews) v?.alpha = 0f
    }
}
