/*
 * Closes one of two PlaylistView dialogs chosen by kind. Kind 0 closes the old-delete dialog, and
 * any other kind closes the share dialog.
 */
package playlist

import app.dialog.ShareDialog
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class ShareDialogCallback(val owner: PlaylistView, val kind: Int) : Function0<Unit> {

    // kind selects which of the grouped callbacks runs
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.setShowOldDeleteDialog(false)
            }
            else -> {
                owner.setShowShareDialog(false)
                val activity = owner.activity
                // The event is logged only when the activity is alive and ShareDialog.isClickingB
                // is false. If either check fails it is skipped, and the dialog stays closed.
                if (RecorderUtils.isActivityAlive(activity) && !ShareDialog.isClickingB) {
                    val context = owner.context
                    val eventName = StringDecoder.decode("", "")
                    val eventParams = StringDecoder.decode("", "")
                    EventLogger2.logEvent(context, eventName, eventParams)
                }
            }
        }
    }
}
