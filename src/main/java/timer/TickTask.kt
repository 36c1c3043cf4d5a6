package timer

import model.WavePoint
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.WaveStyle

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

    companion object {
        /** Adds [count] flat points for audio recorded before (a draft or a continued recording). */
        @JvmStatic
        fun fillFlat(count: Int) {
            repeat(count) {
                val point = WavePoint(0L, 0, false, 0, false, WaveStyle.minHeight)
                point.height = WaveStyle.minHeight
                RecorderService.audioBuffer.add(point)
            }
        }

        /** The earlier audio is in place: the mask goes, the service waits paused for the user. */
        @JvmStatic
        fun restored(service: RecorderService) {
            service.maskJob?.cancel(null)
            RecorderService.postEvent(0, StringDecoder.decode("", ""))
            RecorderService.busy.set(false)
            service.updateDuration()
            RecorderService.broadcastStatus(service)
            service.updateNotification()
        }
    }
}
