package timer

import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AppUtils
import waveform.RecordingStateCache

/**
 * Each new second of recording: the draft keeps the length, the notification and widgets show the
 * time, and the recording stops at its maximum length.
 */
class DurationUpdate(private val service: RecorderService, private val durationMs: Int, kind: Int) : Runnable {
    override fun run() {
        val draft = RecordingStateCache.currentState
        if (draft != null) {
            draft.duration = durationMs.toLong()
            RecordingStateCache.saveState()
        }
        service.mainHandler.post {
            service.updateNotification()
            AppUtils.updateWidgets(service, service.stateHolder.get(), RecorderService.durationText)
            if (durationMs >= service.maxDuration && service.stateHolder.get() == 0) {
                service.stopRecording(true)
            }
        }
    }
}
