/*
 * A frame layout that, when told to be exactly 0 px tall, measures with an unspecified height
 * instead, so it takes its children's natural height. Every other height spec passes through
 * unchanged.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FixZeroHeightViewPager2Container @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getSize(heightMeasureSpec) == 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
