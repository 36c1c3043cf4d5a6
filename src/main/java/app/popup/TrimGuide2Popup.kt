/*
 * Shows a full-screen guide that copies the three time labels into its own layout. Its time-result
 * background and zoom background are moved to the screen Y of the start time view and of the zoom
 * view. A tap dismisses it. The callback runs through onDismissListener, and a
 * GuideDismissListener is also set on the window.
 */
package app.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.DimPopupWindow
import guide.GuideDismissListener
import voicerecorder.audiorecorder.voice.databinding.ViewTrimGuide2Binding

class TrimGuide2Popup(
    val context: Context,
    startTimeView: TextView, resultTimeView: TextView, endTimeView: TextView, viewZoomBg: View
) : DimPopupWindow(context) {
    var callback: () -> Any? = {}

    init {
        val binding = ViewTrimGuide2Binding.inflate(LayoutInflater.from(context), null, false)
        contentView = binding.root

        binding.run {
            // Copies the labels' current texts once, so later changes to the source views are not
            // reflected.
            tvTimeStart.text = startTimeView.text
            tvTimeResult.text = resultTimeView.text
            tvTimeEnd.text = endTimeView.text
        }
        // One array is reused: it first holds the start time view's position and is then
        // overwritten with the zoom view's.
        val location = IntArray(2)
        startTimeView.getLocationOnScreen(location)
        binding.bgTimeResult.run {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            // Only the screen Y is used, as a top margin. The horizontal placement comes from the
            // layout.
            layoutParams.topMargin = location[1]
            this.layoutParams = layoutParams
        }
        viewZoomBg.getLocationOnScreen(location)
        binding.viewBgZoom.run {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = location[1]
            this.layoutParams = layoutParams
        }
        binding.root.setOnClickListener { dismiss() }
        // Reads callback at dismiss time, so a callback assigned after construction is the one
        // invoked.
        onDismissListener = { callback() }

        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable())
        animationStyle = 0
        isFocusable = true
        setDimAlpha(153, 0)
        setOnDismissListener(GuideDismissListener(this))
        // With clipping off, the window may extend past the screen bounds, matching the screen
        // coordinates used for the margins.
        isClippingEnabled = false
    }
}
