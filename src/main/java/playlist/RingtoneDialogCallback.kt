/*
 * Runs one of three PlaylistView actions chosen by kind. Kind 0 returns the search field from the
 * activity binding, or null when there is no binding. Kind 1 closes the new-delete dialog, logs an
 * event and returns Unit. Any other kind closes the ringtone dialog and returns Unit.
 */
package playlist

import app.dialog.RecordMoreDialog
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class RingtoneDialogCallback(val owner: PlaylistView, val kind: Int) : Function0<Any?> {

    // kind selects which of the grouped callbacks runs
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val binding = owner.activity.activityBinding
                return binding?.edtSearchMulti
            }
            1 -> {
                owner.setShowNewDeleteDialog(false)
                EventLogger2.logEvent(App.instance, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                return Unit
            }
            else -> {
                owner.setShowRingtoneDialog(false)
                val activity = owner.activity
                // The event is logged only while the activity is alive and
                // RecordMoreDialog.isClickingA is false. Otherwise it is dropped, but the dialog
                // stays closed.
                if (RecorderUtils.isActivityAlive(activity) && !RecordMoreDialog.isClickingA) {
                    val context = owner.context
                    val eventName = StringDecoder.decode("", "")
                    val eventParams = StringDecoder.decode("", "")
                    EventLogger2.logEvent(context, eventName, eventParams)
                }
                return Unit
            }
        }
    }
}
