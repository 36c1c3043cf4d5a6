/*
 * Runnable that releases the service's current audio source, if any, and then runs its onRelease
 * callback when one is set.
 */
package voicerecorder.audiorecorder.voice.activity

import voicerecorder.audiorecorder.voice.service.VoiceChangeServiceManager

class ReleasePlayerCoroutine : Runnable {
    override fun run() {
        VoiceChangeServiceManager.controller?.service?.audioSource?.let { source ->
            source.source.release()
            source.onRelease?.run()
        }
    }
}
