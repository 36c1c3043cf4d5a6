/*
 * Observes LiveData for VoiceChangeActivity in one of two modes. Mode 0 receives a duration in
 * milliseconds: the first change sets up the progress bar and max-time label and applies the
 * default effect, and every change reattaches the activity's progress callback to the running
 * service. Any other mode passes the received value to the activity as the saved recording.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import app.audio.chunk.AudioEntity
import app.service.VoiceServiceController
import codec.DecodeUtils
import effects.EffectStore
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class VoiceChangeObserver(val activity: VoiceChangeActivity, val mode: Int) :
    Observer<Any?> {
    override fun onChanged(audioEntity: Any?) {
        val activity = activity
        when (mode) {
            0 -> {
                // The flag is set before the binding and type checks, so setup runs at most once
                // even if the binding is null or the value is not an Int.
                if (!activity.durationLoaded) {
                    activity.durationLoaded = true
                    val binding = activity.binding
                    if (binding != null) {
                        val duration = audioEntity as? Int
                        if (duration != null) {
                            binding.playerProgressbar.max = duration
                            // Milliseconds are turned into whole seconds before formatting, e.g.
                            // 125000 becomes 125.
                            binding.tvMaxTime.text = RecorderUtils.formatDuration(duration / 1000, 3, false)
                        }
                    }
                    VoiceServiceController.serviceManager?.setEffect(EffectStore.defaultEffect, false, false)
                }
                val progressCallback = activity.progressCallback
                val service = VoiceServiceController.serviceManager
                // With no service manager yet the progress callback is not attached on this
                // change.
                if (service != null) {
                    DecodeUtils.decode("", "")
                    service.service.progressListener = progressCallback
                }
            }
            else -> {
                // A value that is not an AudioEntity reaches the activity as null.
                activity.onSaveFinished(audioEntity as? AudioEntity)
            }
        }
    }
}
