/*
 * A confirmation popup for deleting a mark. It inflates PopupDeleteMarkBinding, styles the cancel
 * button for light or dark mode, and passes the delete and cancel taps to click-dispatcher objects
 * that receive this popup. It sizes its width to fit the longer button label. It then configures
 * focus, touch handling, dimming and dismissal on the DimPopupWindow base, and schedules a
 * TaskRunner on the content view 300 ms after construction.
 */
package app.popup

import app.dialog.ClickDispatcher2
import app.background.ActionClickListener
import app.dispatch.TaskRunner
import app.base.DimPopupWindow
import guide.GuideDismissListener
import strings.StringLookup
import app.dispatch.DeleteMarkCallback
import permission.AppUtils
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.PopupDeleteMarkBinding
import voicerecorder.audiorecorder.voice.util.DefaultStringKey2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import kotlin.math.max

//  删除标记
class DeleteMarkPopup(activity: FragmentActivity, val listener: DeleteMarkCallback) : DimPopupWindow(activity) {

    init {
        val mBinding = PopupDeleteMarkBinding.inflate(LayoutInflater.from(activity), null, false)
        setContentView(mBinding.root)
        DefaultStringKey2.INSTANCE.logEvent(StringLookup.decode("", ""))

        // The theme is read once here, so the cancel button keeps this background even if the mode
        // changes while the popup is open.
        val isLightMode = AppUtils.isLightMode(activity)
        val backgroundResource = if (isLightMode) {
            R.drawable.ripple_23242a_ffffff_corner20
        } else {
            R.drawable.ripple_stroke_808495_corner25
        }

        mBinding.apply {
            cancelText.setBackgroundResource(backgroundResource)//圆弧
            deleteText.setOnClickListener(ActionClickListener(this@DeleteMarkPopup,18))
            cancelText.setOnClickListener(ClickDispatcher2(this@DeleteMarkPopup,20))
            val deleteMarkTextWidth = deleteText.paint.measureText(deleteText.text.toString())
            val cancelTextWidth = cancelText.paint.measureText(cancelText.text.toString())
            // The width is the wider label plus twice dp_25, plus dp_6 and dp_24. For example,
            // labels of 120 and 90 px with those dimensions at 50, 6 and 24 px give 120 + 106 + 24
            // = 250 px.
            val buttonWidth = RecorderUtils.getDimensionPixels(R.dimen.dp_25, activity) * 2 + RecorderUtils.getDimensionPixels(R.dimen.dp_6, activity)
            val paddings = RecorderUtils.getDimensionPixels(R.dimen.dp_24, activity)
            width = max(deleteMarkTextWidth, cancelTextWidth).toInt() + buttonWidth + paddings
        }

        height = RecorderUtils.getDimensionPixels(R.dimen.dp_78, activity)
        // A ColorDrawable with no color set is transparent, so only the inflated layout's own
        // background is drawn.
        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.PopupAnimation_alpha
        isFocusable = true
        // Because the popup is focusable but outside touches are not enabled, taps outside it do
        // not close it through the outside-touch path.
        isOutsideTouchable = false
        contentView?.postDelayed(TaskRunner(this@DeleteMarkPopup,25), 300L)
        isTouchable = true
        setTouchInterceptor(PopupTouchListener(this@DeleteMarkPopup))
        setDimAlpha(204, 0)
        setOnDismissListener(GuideDismissListener(this@DeleteMarkPopup,1))
    }


}
