/*
 * Runnable run by RecorderService. taskId 0 closes the first temp file's range at the current
 * buffer size, clears busy and resumes capture. Any other id samples the recorder's amplitude and
 * reposts amplitudeTask, forming a polling loop that ends once recorder is null.
 */
package app.service

import app.text.StringCodec
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.LogUtils2

class RecorderTask(
    val service: RecorderService,
    val taskId: Int): Runnable{

    override fun run() {
        val recorderService = service
        when (taskId) {
            0 ->{
                // The offset is taken from the buffer size before any other step, so it marks the
                // data captured up to this point.
                recorderService.setTempFile1EndOffset(RecorderService.audioBuffer.size())

                RecorderService.postState(null, StringCodec.decode("", ""))

                recorderService.maskJob?.cancel(null)

                RecorderService.postState(0, StringCodec.decode("", ""))

                // busy is cleared before broadcastStatus and resumeInternalCapture, so both see
                // the recorder as not busy.
                RecorderService.busy.set(false)
                recorderService.updateRecordingTime()

                recorderService.broadcastStatus()

                recorderService.resumeInternalCapture()
            }
            else -> {
                    // If the recorder was released (stopped) in the meantime, do nothing
                    val recorder = recorderService.recorder ?: return

                    recorder.amplitudeConsumed = true

                    // Read the latest amplitude
                    val amplitude = recorder.amplitude
                    LogUtils2.logVerbose("Amplitude：$amplitude")
                    // A failing sample is only logged, so the loop still reposts below.
                    try {
                        recorderService.addAudioSample(amplitude)
                    }catch (exception: java.lang.Exception){
                        exception.printStackTrace()
                        LogUtils2.log(exception.toString())
                    }

                    RecorderService.postState(null, StringCodec.decode("", ""))

                    recorderService.updateRecordingTime()
                    // Schedule the next update
                    recorderService.handler.postDelayed(
                        recorderService.amplitudeTask, recorderService.updateIntervalMs.toLong()
                    )
                    return
            }
        }
    }
}
