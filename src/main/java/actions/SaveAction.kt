package actions

import voicerecorder.audiorecorder.voice.service.RecorderService

/** Quick save: the recording is stopped and saved under its default name, then [onSaved] runs. */
class SaveAction(kind: Int, private val service: RecorderService, private val onSaved: () -> Unit) : () -> Unit {
    override fun invoke() {
        service.mainHandler.post {
            service.isQuickSave = true
            service.stopRecording(true)
            onSaved()
        }
    }
}
