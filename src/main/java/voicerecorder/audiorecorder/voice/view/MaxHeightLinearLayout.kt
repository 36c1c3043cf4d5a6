/*
 * Reads android:maxHeight once, as 0 when absent. A positive value replaces the parent's height
 * spec with AT_MOST that value, so 500 px of content under a 300 px cap measures 300 px. A value
 * of 0 leaves measuring unchanged.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class MaxHeightLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val maxHeight = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight)).run {
        getDimensionPixelSize(0, 0).also { recycle() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec)
    }
}
