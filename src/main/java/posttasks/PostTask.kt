/*
 * When run, refreshes the record activity's state unless the activity is finishing.
 */
package posttasks

import voicerecorder.audiorecorder.voice.activity.RecordActivity

class PostTask(private val activity: RecordActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing) activity.updateRecordState()
    }
}
