package app.callbacks2

import voicerecorder.audiorecorder.voice.activity.RecordActivity

/** The save dialog stored the recording under [name]: the record screen is done. */
class SaveRecordAction(private val name: String, private val format: String, private val activity: RecordActivity) : (String, String) -> Unit {
    override fun invoke(savedName: String, tag: String) {
        if (!activity.isFinishing) activity.finish()
    }
}
