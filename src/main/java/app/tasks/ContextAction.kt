package app.tasks

import voicerecorder.audiorecorder.voice.service.TrimService
import voicerecorder.audiorecorder.voice.util.RecorderUtils

// Trimmed file came out unusable (kind 6): end the save and say it failed
class ContextAction(private val service: TrimService, private val kind: Int) : Runnable {
    override fun run() {
        TrimService.saving = null
        RecorderUtils.showToastRes(2131887223, 26)
    }
}
