/*
 * Shows a full-width guide popup with a given message. It closes on a tap on its content but not
 * on outside touches, dims more strongly in dark mode, and hands dismissal to PopupDismissAction
 * with code 1. After the first layout it reveals a tip that hides after three seconds or when
 * tapped.
 */
package app.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ViewPlayGuide2Binding
import app.base.DimPopupWindow
import app.ui.UiUtils

class PlayGuidePopup2(
    val context: Context,
    noticeViewText: String
) : DimPopupWindow(context) {

    init {
        val inflate = ViewPlayGuide2Binding.inflate(LayoutInflater.from(context), null, false)

        contentView = inflate.root

        inflate.tvMark.text = noticeViewText

        contentView.setOnClickListener {
            dismiss()
        }

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.PopupAnimation_alpha

        isFocusable = true
        isOutsideTouchable = false

        contentView.post {
            showFreeEverydayAdTip(inflate)
        }

        // Dark mode uses a stronger dim
        setDimAlpha(if (UiUtils.isDarkMode(context)) 204 else 153, 0)

        setOnDismissListener(PopupDismissAction(this, 1))
    }


    private fun showFreeEverydayAdTip(inflate: ViewPlayGuide2Binding) {
        val tipShowTime = 3000

        inflate.tvClick.apply {
            visibility = View.VISIBLE
            // A tap hides the tip's parent view, not only the tip itself.
            setOnClickListener {
                (it.parent as View).visibility = View.GONE
            }
        }


        Handler(Looper.getMainLooper()).postDelayed({
            inflate.tvClick.visibility = View.GONE
        }, tipShowTime.toLong())
    }
}
