package app.base

import voicerecorder.audiorecorder.voice.util.LogUtils2

// Runs when the storage status dialog closes; status 1 asked for a restart of the recording path.
class ProgressStatusDialogClick(private val status: Int, private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        LogUtils2.log("" + status)
        if (status == 1) activity.pendingRestart = false
    }
}
