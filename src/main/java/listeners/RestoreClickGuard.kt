package listeners

import android.view.View
import app.dialog.RecordMoreDialog

/** The continue-recording item of the record menu: closes the menu and hands on to its listener. */
class RestoreClickGuard(private val dialog: RecordMoreDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismissDialog()
        dialog.listener?.onStateUpdated()
    }
}
