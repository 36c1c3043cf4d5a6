/*
 * LinearLayoutCompat whose rounded styling and measuring go through a RoundedViewHelper, with
 * setters that change the helper's background color or corner radius and then call
 * applyBackground.
 */
package voicerecorder.audiorecorder.voice.view.rounded

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

class RoundLinearLayout : LinearLayoutCompat {

    private val roundHelper: RoundedViewHelper

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    // defStyleAttr 不传给父类
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, 0) {
        roundHelper = RoundedViewHelper(this, context, attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val s = roundHelper.measure(this, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(s.width, s.height)
    }

    fun setRvBackgroundColor(color: Int) {
        roundHelper.backgroundColor = color
        roundHelper.applyBackground()
    }

    fun setRvCornerRadius(radius: Int) {
        val d = roundHelper.context.resources.displayMetrics.density
        // Converts dp to pixels and rounds to nearest: 3 dp at density 2.625 is 7.875, plus 0.5
        // gives 8.375, truncated to 8.
        roundHelper.cornerRadius = (radius * d + 0.5f).toInt()
        roundHelper.applyBackground()
    }
}
