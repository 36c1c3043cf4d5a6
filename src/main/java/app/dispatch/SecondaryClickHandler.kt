package app.dispatch

import android.app.Dialog
import android.view.View

/** Cancel in a bottom sheet: closes it. */
class SecondaryClickHandler(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}
