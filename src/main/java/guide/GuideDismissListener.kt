/*
 * When the popup is dismissed, this resets its dim through setDimAlpha(0, 0).
 */
package guide

import android.widget.PopupWindow
import app.base.DimPopupWindow

class GuideDismissListener(private val popup: DimPopupWindow, kind: Int = 0) : PopupWindow.OnDismissListener {
    override fun onDismiss() = popup.setDimAlpha(0, 0)
}
