package app.base

import androidx.core.view.WindowInsetsCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import voicerecorder.audiorecorder.voice.R

class WindowInsetsApplier(private val bottomView: FrameLayout?,private val holder: BaseBottomSheetDialog.Holder,private val window: Window,private val host: BaseBottomSheetDialog): androidx.core.view.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val impl = insets
        bottomView?.apply {
            // Pad the bottom view by the bottom inset of the system bars (type mask 7).
            setPadding(
                paddingLeft, paddingTop, paddingRight,
                impl.getInsets(7).bottom
            )
        }
        holder.q.apply {
            requestLayout()

            if (parent == null) {
                // If we don't already have a parent, attach it to the window's decor view.
                (window.decorView as ViewGroup).addView(this)
                // Height of the navigation bar inset (type mask 2).
                layoutParams?.height = impl.getInsets(2).bottom
                layoutParams?.width = FrameLayout.LayoutParams.MATCH_PARENT
                (layoutParams as? FrameLayout.LayoutParams?)?.gravity = Gravity.BOTTOM

                setBackgroundColor(host.context?.getColor(R.color.color_23242A_FFFFFF) ?: 0)

                requestLayout()
            }
        }

        return insets
    }
}
