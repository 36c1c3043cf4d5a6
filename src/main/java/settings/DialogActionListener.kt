package settings

import android.view.View
import androidx.appcompat.app.AlertDialog

/** Cancel button of an input dialog: closes it. */
class DialogActionListener(private val dialog: AlertDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
