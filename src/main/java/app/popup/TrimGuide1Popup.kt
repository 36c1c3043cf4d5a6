/*
 * Shows a full-screen guide overlay that darkens everything except a rectangular hole over the
 * trim record view's inner area. A triangle pointer sits just below the hole. The hole is worked
 * out from the view's on-screen position, its vertical padding and its start and end line pixels.
 * A tap anywhere dismisses the popup, which then runs callback.
 */
package app.popup

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.base.DimPopupWindow
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ViewTrimGuide1Binding
import voicerecorder.audiorecorder.voice.view.TrimRecordView

class TrimGuide1Popup(val context: Context, recordView: TrimRecordView) : DimPopupWindow(context) {
    var callback: () -> Any? = {}
    /**
     * The lambda reads callback when the popup is dismissed, so a callback assigned after
     * construction is the one that runs.
     */
    init { onDismissListener = { callback() } }

    init {
        val binding = ViewTrimGuide1Binding.inflate(LayoutInflater.from(context), null, false)
        contentView = binding.root

        // 获取挖孔位置
        val recordViewLocation = IntArray(2).apply {
            recordView.getLocationOnScreen(this)
        }
        // The hole top is the view's screen Y plus its padding, and the bottom removes padding at
        // both ends. For example, Y 400, padding 20 and height 300 give top 420 and bottom 700.
        val holeY = recordViewLocation[1].toFloat() + recordView.paddingVertical
        // The right edge is the span between the end and start lines, measured from x 0.
        val holeRight = (recordView.endLinePixel - recordView.startLinePixel).toFloat()
        val holeBottom = holeY + (recordView.height - 2 * recordView.paddingVertical)
        binding.holeContainer.run {
            setLayerBackgroundColor(ContextCompat.getColor(this.context, R.color.bg_black_alpha60))
            setLayerHoleRect(RectF(0f, holeY, holeRight, holeBottom))
            centered = true
        }
        binding.ivTriangle.run {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            // Places the triangle directly at the hole's bottom edge.
            layoutParams.topMargin = holeBottom.toInt()
            this.layoutParams = layoutParams
        }
        binding.root.setOnClickListener { dismiss() }

        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.PopupAnimation_alpha
        isFocusable = true
        // The darkening comes from the hole container's layer color, so both window dim values are
        // 0.
        setDimAlpha(0, 0)
        // With clipping off, the window may extend past the screen bounds, so the on-screen
        // coordinates above match the overlay.
        isClippingEnabled = false
    }
}
