package app.base

import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity

// After a save (RecorderService), a trim (TrimTask) or the close of an ad over a save (AdBaseController): the save page
// opens for the recording handed over; the record screen under it closes, the trim screen hands it to showTrimResult.
class PostedAudioAction(
    private val activity: BaseActivity,
    private val audio: AudioEntity,
    private val showResult: Boolean,
    private val fromUser: Boolean
) : Runnable {
    override fun run() {
        if (activity is TrimActivity) {
            activity.showTrimResult(audio, showResult, fromUser)
            return
        }
        RecordSaveActivity.savedRecord = audio
        RecordSaveActivity.launch(activity)
        if (activity is RecordActivity) activity.finish()
    }
}
