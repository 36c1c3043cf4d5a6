/*
 * ConstraintLayout whose rounded styling comes from a RoundedViewHelper built from the XML
 * attributes; measuring uses the width and height specs returned by the helper's measure.
 */
package voicerecorder.audiorecorder.voice.view.rounded

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class RoundConstraintLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    private val roundHelper: RoundedViewHelper = RoundedViewHelper(this, context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val s = roundHelper.measure(this, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(s.width, s.height)
    }
}
