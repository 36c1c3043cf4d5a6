package handlers

import voicerecorder.audiorecorder.voice.activity.TrimActivity

/** The trim screen's exit dialog was dismissed without leaving. */
class DialogCancelHandler(private val activity: TrimActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.exitDialogShown = false
        activity.onExitConfirmed(false)
    }
}
