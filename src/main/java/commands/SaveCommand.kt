/*
 * Runs the finish action of a recording session.
 */
package commands

import android.content.Intent
import recording.RecordCallback
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.FileUtil
import waveform.RecordingStateCache

/** Finish: the recording is saved under its name, or with [discard] thrown away. */
class SaveCommand(kind: Int, private val service: RecorderService, private val intent: Intent, private val discard: Boolean) : () -> Unit {
    override fun invoke() {
        // Keeping the recording hands the whole stop-and-save to the service.
        if (!discard) {
            service.stopRecording(true)
            return
        }
        // Without a recorder there is nothing to discard, so no flags change.
        val recorder = service.recorder ?: return
        // Busy and stopping are raised before the asynchronous stop and are lowered only inside
        // done.
        RecorderService.busy.set(true)
        RecorderService.stopping.set(true)
        val done = {
            FileUtil.deleteFiles(service.primaryFilePath, service.secondaryFilePath)
            RecordingStateCache.clearState()
            service.stateHolder.set(1)
            RecorderService.recordingRequested.set(false)
            RecorderService.stopping.set(false)
            RecorderService.busy.set(false)
            RecorderService.broadcastStatus(service, true)
        }
        // Success and failure run the same cleanup, so a failed stop still deletes the files,
        // resets the state and lowers the flags before the status is broadcast.
        recorder.stopRecording(object : RecordCallback {
            override fun onSuccess() = done()

            override fun onFailure(e: Exception) = done()
        })
    }
}
