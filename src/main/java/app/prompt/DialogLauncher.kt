/*
 * Shows a CommonDialog2 titled with the label and sends its boolean result to one of two actions.
 */
package app.prompt

import androidx.fragment.app.FragmentActivity
import app.dialog.CommonDialog2

object DialogLauncher {
    /** Asks with [label]; confirming runs [onConfirm], anything else [onClose]. */
    @JvmStatic
    fun updateDisplayAmountFlow(activity: FragmentActivity, label: String, onConfirm: () -> Any?, onClose: () -> Any?) {
        // The label also serves as the fragment tag.
        CommonDialog2.create(title = label, onResult = { if (it) onConfirm() else onClose() })
            .show(activity.supportFragmentManager, label)
    }
}
