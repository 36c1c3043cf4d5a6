package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import voicerecorder.audiorecorder.voice.R

/** Asked when the user leaves while a voice change is being saved: keep saving, or stop and leave. */
class SavingDialog : DialogFragment() {
    var onContinue: () -> Any? = {}
    var onStop: () -> Any? = {}
    var onClose: () -> Any? = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.str_leave_and_lost)
        .setNegativeButton(android.R.string.cancel) { _, _ -> onContinue() }
        .setPositiveButton(android.R.string.ok) { _, _ -> onStop.invoke() } // the callback, not Fragment.onStop()
        .create()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onClose()
    }
}
