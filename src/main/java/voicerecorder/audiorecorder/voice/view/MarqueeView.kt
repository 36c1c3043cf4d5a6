/*
 * A view switcher that rotates through a list of strings. Every 3000 ms the hidden child gets the
 * next string and fades in while the shown one fades out. setTexts resets the view to the first
 * string, startScroll schedules the loop, and stopScroll or detaching ends it.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.ViewSwitcher
import app.ui.view.MarqueeTextViewFactory

class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewSwitcher(context, attrs) {
    @JvmField
    var textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    @JvmField
    var textColor = Color.WHITE
    @JvmField
    var typeface: Typeface? = null
    @JvmField
    var gravity = DEFAULT_GRAVITY
    private var texts: List<String> = emptyList()
    private var index = 0
    /**
     * Reschedules itself only while there are two or more strings; with three strings, the index
     * goes 1, 2, 0.
     */
    private val next = object : Runnable {
        override fun run() {
            if (texts.size < 2) return
            index = (index + 1) % texts.size
            (nextView as TextView).text = texts[index]
            showNext()
            postDelayed(this, 3000)
        }
    }

    init {
        // setFactory builds both switcher children from this factory, and the TextView casts below
        // rely on that.
        setFactory(MarqueeTextViewFactory(context, this))
        inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    }

    fun setTexts(list: List<String>) {
        texts = list
        // This doesn't restart the loop; a running loop simply continues from the first string.
        index = 0
        (currentView as TextView).text = list.firstOrNull() ?: ""
    }

    fun startScroll() {
        // Removing first keeps repeated calls from stacking loops.
        removeCallbacks(next)
        postDelayed(next, 3000)
    }

    fun stopScroll() {
        removeCallbacks(next)
    }

    fun start() = startScroll()

    fun stop() = stopScroll()

    override fun onDetachedFromWindow() {
        stopScroll()
        super.onDetachedFromWindow()
    }

    companion object {
        @JvmField
        val DEFAULT_GRAVITY = Gravity.CENTER
    }
}
