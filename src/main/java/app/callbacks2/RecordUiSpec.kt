package app.callbacks2

import voicerecorder.audiorecorder.voice.activity.RecordActivity

/** The save dialog of the record screen closed: the screen no longer holds it. */
class RecordUiSpec(private val activity: RecordActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.dialog = null
    }
}
