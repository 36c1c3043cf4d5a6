/*
 * Asks the user to pick an import source in a bottom sheet and reports the pick through callback.
 * The device row passes true and the other row passes false; each sets accepted and then
 * dismisses. onDismiss checks accepted, so closing by the close icon or any other way without a
 * pick is logged.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogImportMethodBinding
import voicerecorder.audiorecorder.voice.util.DebugLog

class ImportMethodDialog : BaseBottomSheetDialog(null) {

    @JvmField
    val binding = lazy { DialogImportMethodBinding.bind(requireView()) }

    @JvmField
    var callback: (Boolean) -> Unit = {}

    @JvmField
    var accepted = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_import_method, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only a dismissal with no row picked is logged, because both rows set accepted first.
        if (!accepted) {
            DebugLog.logMessage(
                DebugLog.dismissedWithoutChoice
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding.value
        binding.ivClose.setOnClickListener { dismiss() }
        binding.layoutDevice.setOnClickListener {
            // The flag is set before callback and dismiss, so the later onDismiss already sees
            // that a choice was made.
            accepted = true
            callback(true)
            dismiss()
        }
        binding.layoutOther.setOnClickListener {
            accepted = true
            callback(false)
            dismiss()
        }
    }
}
