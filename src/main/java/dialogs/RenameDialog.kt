/*
 * A dialog fragment with one text field, filled with the name from its arguments. OK passes the
 * edited text to onConfirm, and every dismissal runs onDismiss. RecordActionHandler turns a
 * trashed recording's menu action into either a restore through the activity's selection or a
 * delete confirmation dialog.
 */
package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Asks for the name of a file about to be saved. */
class RenameDialog : DialogFragment() {
    /**
     * Both callbacks live only on this instance and are not saved. After the system recreates the
     * fragment, onConfirm is a no-op and onDismiss is null.
     */
    var onConfirm: (String) -> Unit = {}
    var onDismiss: (() -> Any?)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        // requireArguments throws if the fragment was built without newInstance.
        input.setText(requireArguments().getString(KEY_NAME))
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /**
     * Runs for OK, Cancel and back alike, after the fragment's own dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    companion object {
        private const val KEY_NAME = "name"

        fun newInstance(name: String, extension: String, folder: String, onConfirm: (String) -> Unit) =
            RenameDialog().apply {
                // The name goes into the arguments so that it survives recreation, unlike the
                // callbacks.
                arguments = bundleOf(KEY_NAME to name)
                this.onConfirm = onConfirm
            }
    }
}

/** A trashed recording's menu choice: it is restored (0), or deleted for good (1) once the user confirms (MultiCallback 1). */
class RecordActionHandler(
    private val activity: voicerecorder.audiorecorder.voice.activity.TrashActivity,
    private val item: app.audio.chunk.AudioEntity,
    private val adapter: Any,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(action: Int) {
        // The selection is replaced by this one record first, so the restore click acts on this
        // item only.
        if (action == 0) {
            activity.selectedIds.clear()
            activity.selectedIds.add(item.id)
            app.dispatch.ClickHandler2(activity, 11).onClick(activity.window.decorView)
            return
        }
        // The same confirm text serves as the dialog title and the confirm button label.
        val confirm = activity.getString(voicerecorder.audiorecorder.voice.R.string.confirm_deletion)
        app.dialog.CommonDialog2.createWithDefaults(
            confirm, activity.getString(voicerecorder.audiorecorder.voice.R.string.do_you_want_to_remove_name, item.name), item.name,
            activity.getString(voicerecorder.audiorecorder.voice.R.string.cancel), confirm,
            app.callbacks2.MultiCallback(activity, item, adapter, 1) as (Boolean) -> Unit,
        ).show(activity.supportFragmentManager, null)
    }
}
