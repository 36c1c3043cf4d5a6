/*
 * Text view whose measuring and background color go through a RoundedViewHelper; the color can be
 * set as a property or through the function, and both paths end in applyBackground.
 */
package voicerecorder.audiorecorder.voice.view.rounded

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class RoundTextView(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs, 0) {

    private val roundHelper: RoundedViewHelper = RoundedViewHelper(this, context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val s = roundHelper.measure(this, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(s.width, s.height)
    }

    var rvBackgroundColor: Int
        get() = roundHelper.backgroundColor
        /**
         * Renamed on the JVM because the default setter name would clash with the signature of the
         * setRvBackgroundColor function.
         */
        @JvmName("setRvBackgroundColorValue") set(value) = setRvBackgroundColor(value)

    fun setRvBackgroundColor(color: Int) {
        roundHelper.backgroundColor = color
        roundHelper.applyBackground()
    }
}
