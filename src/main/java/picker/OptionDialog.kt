/*
 * Builds an item-list dialog from OptionLists for the host SettingsActivity. Tapping an item emits
 * the matching option through the activity's view model. Dismissal of any kind calls the optional
 * listener.
 */
package picker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import settings.OptionSelected
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.util.OptionLists

/** The settings screen's theme picker: a pick goes back to the screen as OptionSelected. */
class OptionDialog : DialogFragment() {
    var listener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The host must be a SettingsActivity; any other activity makes this cast throw.
        val activity = requireActivity() as SettingsActivity
        val options = OptionLists.buildSettingsOptions(activity)
        return AlertDialog.Builder(activity)
            .setItems(options.map { it.content }.toTypedArray()) { _, i -> activity.viewModel.emitEffect(OptionSelected(options[i])) }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.invoke()
    }

    fun showSafely(manager: FragmentManager, tag: String?) = show(manager, tag)
}
