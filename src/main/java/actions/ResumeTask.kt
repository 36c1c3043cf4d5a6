package actions

import model.AudioFile
import timer.TickTask
import voicerecorder.audiorecorder.voice.service.RecorderService

/**
 * Continue recording: the waveform starts with the saved recording's length (drawn flat), so that
 * the time goes on from its end; recording then adds to it and saving joins both.
 */
class ResumeTask(kind: Int, private val service: RecorderService, private val audio: AudioFile) : Runnable {
    override fun run() {
        TickTask.fillFlat(audio.duration / 80)
        service.mainHandler.post { TickTask.restored(service) }
    }
}
