package tasks

import android.content.Intent
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.Player

/** Listen back while paused: plays the recording from the waveform position, or pauses the playback. */
class IntentTask(kind: Int, private val service: RecorderService, private val intent: Intent) : () -> Unit {
    override fun invoke() {
        val current = service.pipeline
        if (current != null && RecorderService.isPlaying()) {
            current.pause()
            RecorderService.setPlaying(false)
        } else {
            val player = current ?: Player(service, service.primaryFilePath) {
                RecorderService.setPlaying(false)
                service.updateNotification()
            }.also { service.pipeline = it }
            player.seekTo((RecorderService.audioBuffer.size() - RecorderService.rewindCount()) * 80L)
            player.play()
            RecorderService.setPlaying(true)
            RecorderService.playbackMode.set(true)
        }
        service.updateNotification()
        RecorderService.postEvent(null, StringDecoder.decode("", ""))
    }
}
