/*
 * Stops the recording service by sending a stop request for RecorderService through the
 * application instance.
 */
package recorder

import android.content.Intent
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.service.RecorderService

object RecorderControl {
    fun stopRecordingService() {
        App.instance.stopService(Intent(App.instance, RecorderService::class.java))
    }
}
