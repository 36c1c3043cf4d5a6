package app.service

import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * Lightweight Runnable used for in-service actions like starting capture,
 * setting the auto-save flag, or refreshing the notification and widget.
 */
class ServiceTask(val service: RecorderService, val taskId: Int): Runnable {

    override fun run() {
        when( taskId){


            0 -> {
                service.startRecordingIfIdle(true)
            }

            1 -> {
                service.autoSaveFlag=true
            }
            else -> {
                val recorderService = service


                // Only update the notification and widget while the recorder is busy
                if(RecorderService.busy.get()){
                    recorderService.updateNotification()

                    val state = recorderService.recordState.get()
                    val title = recorderService.getString(R.string.widget_record)

                    RecorderUtils.updateWidget(recorderService, state,title)
                }
            }

        }
    }
}
