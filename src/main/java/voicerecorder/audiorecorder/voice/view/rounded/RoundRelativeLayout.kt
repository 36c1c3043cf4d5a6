/*
 * RelativeLayout wired to a RoundedViewHelper: the helper is built from the XML attributes, and
 * onMeasure measures with the width and height specs returned by its measure.
 */
package voicerecorder.audiorecorder.voice.view.rounded

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class RoundRelativeLayout(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs, 0) {

    private val roundHelper: RoundedViewHelper = RoundedViewHelper(this, context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val s = roundHelper.measure(this, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(s.width, s.height)
    }
}
