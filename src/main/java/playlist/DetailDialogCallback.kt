/*
 * Runs one of four PlaylistView actions chosen by kind. Kind 0 logs an event and opens
 * FeedbackActivity with an Int extra of 2. Kinds 1 and 2 close the detail and compress dialogs,
 * and kind 1 also logs an event. Any other kind closes the rename dialog and logs an event.
 */
package playlist

import android.content.Intent
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.FeedbackActivity
import voicerecorder.audiorecorder.voice.util.EventLogger2

class DetailDialogCallback(val owner: PlaylistView, val kind: Int) : Function0<Unit> {

    // kind selects which of the grouped callbacks runs
    override fun invoke() {
        when (this.kind) {
            0 -> {
                EventLogger2.logEvent(
                    App.instance,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                val activity = owner.activity
                // The activity serves as both the Intent's Context and the starter, and the value
                // 2 goes in as an Int extra.
                activity.startActivity(
                    Intent(activity, FeedbackActivity::class.java)
                        .putExtra(StringDecoder.decode("", ""), 2)
                )
            }
            1 -> {
                // The dialog flag is cleared before logging, so it is reset even if the logging
                // call fails.
                owner.setShowDetailDialog(false)
                EventLogger2.logEvent(
                    App.instance,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            2 -> {
                owner.setShowCompressDialog(false)
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here, so an unexpected kind closes the
                // rename dialog.
                owner.setShowRenameDialog(false)
                EventLogger2.logEvent(
                    App.instance,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
    }
}
