package common

import androidx.lifecycle.lifecycleScope
import app.audio.chunk.AudioEntity
import app.base.BaseActivity
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity
import voicerecorder.audiorecorder.voice.activity.ResetAndExit
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService

/** The delete dialog was confirmed on a result screen: the recording goes and the screen closes. */
class DeleteConfirmedCallback(private val activity: BaseActivity, private val audio: AudioEntity) : (Boolean, Boolean) -> Unit {
    override fun invoke(confirmed: Boolean, permanently: Boolean) {
        if (!confirmed) return
        // The compress result screen moves the recording to the trash and leaves (ResetAndExit)
        if (activity is CompressResultActivity) {
            activity.lifecycleScope.launch { ResetAndExit(activity, audio) }
            return
        }
        AudioEntityManagerService.getInstance().deleteAudio(audio)
        activity.finish()
    }
}
