package timer

import strings.StringDecoder
import voicerecorder.audiorecorder.voice.service.RecorderService

/** While recording, every update interval: the waveform takes the latest amplitude and the time moves on. */
class TickTask(private val service: RecorderService, kind: Int) : Runnable {
    override fun run() {
        val recorder = service.recorder ?: return
        if (service.stateHolder.get() != 0) return
        service.updateWave(recorder.amplitude)
        RecorderService.postEvent(null, StringDecoder.decode("", ""))
        service.updateDuration()
        service.mainHandler.postDelayed(this, service.updateIntervalMs)
    }
}
