package app.callbacks2

import app.dialog.FreeSpaceDialog
import voicerecorder.audiorecorder.voice.activity.MainActivity

/** Dismiss callbacks of dialogs the home screen shows before recording. */
class AppUtils(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The free-space dialog closed: it may show again next time
            5 -> FreeSpaceDialog.sFreeSpaceShown = false
            // The sign-in prompt closed
            else -> activity.recordingPresenter?.setShowSignInGoogleDialog(false)
        }
    }
}
