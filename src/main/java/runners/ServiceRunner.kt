package runners

import voicerecorder.audiorecorder.voice.service.RecorderService

/** Runs a service [action] from a worker thread, on the main thread when [onMain]. */
class ServiceRunner(private val onMain: Boolean, private val service: RecorderService, private val action: () -> Unit) : Runnable {
    override fun run() {
        if (onMain) service.mainHandler.post(action) else action()
    }
}
