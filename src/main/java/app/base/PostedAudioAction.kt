package app.base

import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity

// After a save (RecorderService has set RecordSaveActivity's statics): the save page opens, unless an ad
// is showing, whose close opens it (RecordActivity.handleAdClose).
class PostedAudioAction(
    private val activity: BaseActivity,
    private val audio: AudioEntity,
    private val adShown: Boolean,
    private val fromStack: Boolean
) : Runnable {
    override fun run() {
        if (adShown) return
        RecordSaveActivity.launch(activity)
        if (activity is RecordActivity) activity.finish()
    }
}
