/*
 * A focusable dimmed popup that closes on outside touches and calls the optional dismiss callback
 * every time it is dismissed.
 */
package popups

import android.content.Context
import app.base.DimPopupWindow

class RecordMorePopup(context: Context, val onItemClick: (Int) -> Unit) : DimPopupWindow(context) {
    var onDismissCallback: (() -> Any?)? = null

    init {
        isFocusable = true
        isOutsideTouchable = true
        onDismissListener = { onDismissCallback?.invoke() }
    }
}
