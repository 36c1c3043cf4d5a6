package dialogs

import app.dialog.CommonDialog
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R

/** Tells that the recording's file is gone. */
object TipDialog {
    fun newInstance(type: Int, from: Int, size: Long) =
        CommonDialog.newInstance(App.instance.getString(R.string.file_does_not_exist), null) {}
}
