/*
 * Fits a TextView's text size when invoked. It reads lineCount, width and the measured text width,
 * so it gives useful results only after the view has been laid out, which is why it is shaped as a
 * callable that can be posted.
 */
package app.dialog

import android.util.TypedValue
import android.widget.TextView
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.RecorderUtils

// Mode 0 drops to 12sp once the text wraps past two lines; any other mode
// shrinks the text size until it fits the view's width.
class TextFitTask(
    private val textView: TextView,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // Text that fills one or two lines keeps its size; three or more lines switch to
                // the 12sp dimension in pixels.
                if (textView.lineCount > 2) {
                    val px12 = RecorderUtils.getDimensionFloat(
                        R.dimen.sp_12,
                        textView.context
                    )
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px12)
                }
            }

            else -> {
                val text = textView.text.toString()
                val availableWidth = textView.width
                var textSize = textView.paint.textSize
                var textWidth = textView.paint.measureText(text)
                // The loop lowers the paint size one pixel at a time and measures again after each
                // step, until the text fits the view's width.
                while (textWidth > availableWidth) {
                    textSize -= 1f
                    textView.paint.textSize = textSize
                    textWidth = textView.paint.measureText(text)
                }
                // The applied size is one pixel below the first size that fit, so text that fits
                // at 30px is set to 29px; text that already fits at its current size is still
                // reduced by one pixel.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1)
            }
        }
    }
}
