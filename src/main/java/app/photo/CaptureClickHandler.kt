package app.photo

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** "Take a photo" in the feedback photo sheet: closes the sheet and hands choice 0 to the callback. */
class CaptureClickHandler(private val kind: Int, private val callback: Any?, private val dialog: BottomSheetDialog) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        dialog.dismiss()
        (callback as? (Int) -> Unit)?.invoke(0)
    }
}
