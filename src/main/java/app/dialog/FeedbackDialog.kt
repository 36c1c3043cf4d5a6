/*
 * Shows a bottom sheet with one button that closes it, and runs a caller-supplied callback on
 * every dismissal, whatever closed the sheet, because the callback is called from onDismiss rather
 * than from the button.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogFeedbackBinding

class FeedbackDialog : BaseBottomSheetDialog(null) {
    /**
     * Built on first access through requireView, so it must not be read before onCreateView has
     * returned a view.
     */
    val binding by lazy {
        DialogFeedbackBinding.bind(requireView())
    }

    var onDismissAction: () -> Unit = {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_feedback, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.btnAllow.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction()
    }
}
