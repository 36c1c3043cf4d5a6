package common

import app.audio.chunk.AudioEntity
import app.base.BaseActivity
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService

/** The delete dialog was confirmed on a result screen: the recording goes and the screen closes. */
class DeleteConfirmedCallback(private val activity: BaseActivity, private val audio: AudioEntity) : (Boolean, Boolean) -> Unit {
    override fun invoke(confirmed: Boolean, permanently: Boolean) {
        if (!confirmed) return
        AudioEntityManagerService.getInstance().deleteAudio(audio)
        activity.finish()
    }
}
