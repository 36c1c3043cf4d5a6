/*
 * A relative layout that shows two expanding, fading rings. On attach it creates or reuses two
 * full-size ring views, builds a fresh scale-and-fade AnimationSet for each, and sends its handler
 * one staggered message per ring. On detach it drops pending messages and clears the animations.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import app.ui.view.WaveViewHandler
import voicerecorder.audiorecorder.voice.R

class WaveView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    val waveViews = arrayOfNulls<View>(2)
    val animationSets = arrayOfNulls<AnimationSet>(2)
    var running = false
    private val handler = WaveViewHandler(this, Looper.getMainLooper())

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        running = false
        for (i in waveViews.indices) {
            // Views are created only for empty slots, so re-attaching reuses the two rings rather
            // than adding more.
            val circle = waveViews[i] ?: View(context).also {
                it.setBackgroundResource(R.drawable.shape_wave)
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                waveViews[i] = it
            }
            circle.alpha = 1f
            animationSets[i] = AnimationSet(true).apply {
                // Scales from 1x to 2x about the center while alpha goes from 1 to 0, both
                // repeating forever on a 2400 ms cycle.
                val scale = ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                scale.repeatCount = Animation.INFINITE
                val alpha = AlphaAnimation(1f, 0f)
                alpha.repeatCount = Animation.INFINITE
                addAnimation(scale)
                addAnimation(alpha)
                duration = 2400
            }
            // The message obj is the ring index; delays of 0 and 1200 ms put the rings half a 2400
            // ms cycle apart.
            handler.sendMessageDelayed(Message.obtain().also { it.obj = i }, i * 1200L)
        }
    }

    override fun onDetachedFromWindow() {
        running = true
        // Removes every pending ring message so none is delivered after detach.
        handler.removeCallbacksAndMessages(null)
        waveViews.forEach { it?.clearAnimation() }
        super.onDetachedFromWindow()
    }

    fun start() { running = false }
}
