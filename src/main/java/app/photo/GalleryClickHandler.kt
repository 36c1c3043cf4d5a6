package app.photo

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** "Choose from gallery" in the feedback photo sheet: closes the sheet and hands choice 1 to the callback. */
class GalleryClickHandler(private val kind: Int, private val callback: Any?, private val dialog: BottomSheetDialog) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        dialog.dismiss()
        (callback as? (Int) -> Unit)?.invoke(1)
    }
}
