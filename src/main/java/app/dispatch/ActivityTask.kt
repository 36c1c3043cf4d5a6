package app.dispatch

import voicerecorder.audiorecorder.voice.activity.RecordActivity

/** Posted on the record screen's content once the recording service was started; the screen needs no further step. */
class ActivityTask(private val activity: RecordActivity, private val kind: Int) : Runnable {
    override fun run() {}
}
