/*
 * Bottom sheet for a lost recording: once its view exists it passes the stored path and file name
 * to LostFileHandler, then offers a close icon that only dismisses and an OK button that runs the
 * caller's callback before dismissing.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.DialogFileLostBinding
import voicerecorder.audiorecorder.voice.util.LostFileHandler
import voicerecorder.audiorecorder.voice.util.PathConstants

class FileLostDialog : BaseBottomSheetDialog(null) {
    var onDismissAction: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_file_lost, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Runs on every view creation, including a recreated view, before any button is pressed.
        LostFileHandler.handle(App.instance, PathConstants.filePath, PathConstants.fileName)
        val binding = DialogFileLostBinding.bind(requireView())
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnOk.setOnClickListener {
            onDismissAction()
            dismiss()
        }
    }

    companion object {
        /**
         * Process-wide flag shared by all instances; nothing in this class reads or writes it.
         */
        var wasShown: Boolean = false
    }
}
