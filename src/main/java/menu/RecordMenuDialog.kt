package menu

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import voicerecorder.audiorecorder.voice.R

/** A trashed recording's menu: 0 restore, 1 delete for good. */
class RecordMenuDialog : DialogFragment() {
    var onAction: (Int) -> Unit = {}
    var onDismiss: (() -> Any?)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf(getString(R.string.restore), getString(R.string.dialog_exit_delete))) { _, which -> onAction(which) }
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    fun showSafely(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved) show(manager, tag)
    }
}
