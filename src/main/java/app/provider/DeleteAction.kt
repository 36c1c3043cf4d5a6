/*
 * Binds a dialog's existing view to its view binding; kind picks which dialog.
 */
package app.provider

import app.dialog.RenameMarkDialog
import app.dialog.RequestRateDialog
import voicerecorder.audiorecorder.voice.databinding.DialogRenameMarkBinding
import voicerecorder.audiorecorder.voice.databinding.DialogRequestRateBinding

/** Binding lazies of the rename-mark and rate dialogs. */
class DeleteAction(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // requireView throws if the dialog has no view yet, so this must run after that view
        // exists; every kind other than 25 is treated as the rate dialog.
        25 -> DialogRenameMarkBinding.bind((target as RenameMarkDialog).requireView())
        else -> DialogRequestRateBinding.bind((target as RequestRateDialog).requireView())
    }
}
