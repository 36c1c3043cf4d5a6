package F2

import app.dialog.SaveRecordDialog
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.databinding.DialogSaveRecordBinding

/** The save dialog's commit (kind 8), run off the main thread: the checked name goes to the dialog's save callback. */
class ActionRunnable(
    private val dialog: SaveRecordDialog,
    private val name: String,
    private val binding: DialogSaveRecordBinding,
    private val kind: Int,
) : Runnable {
    override fun run() {
        App.mainHandler.post {
            binding.ivLoading.cancelAnimation()
            if (dialog.isAdded) {
                dialog.dismissAllowingStateLoss()
                dialog.onSave(name, dialog.tag)
            }
        }
    }
}
