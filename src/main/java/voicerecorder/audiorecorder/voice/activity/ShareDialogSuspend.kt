/*
 * Starts the same denoise-result save as the save dialog on the manager's IO scope, but with
 * different callbacks.
 */
package voicerecorder.audiorecorder.voice.activity

import app.audio.chunk.AudioEntity
import app.callbacks2.NoiseReductionCallback
import app.dispatch.BranchedLambda
import denoise.NoiseReductionManager
import denoise.SaveDenoiseResultCoroutine
import kotlinx.coroutines.CoroutineScope
import voicerecorder.audiorecorder.voice.R

internal class ShareDialogSuspend(
    private val useDefaultName: Boolean,
    private val activity: NoiseReductionActivity,
    private val recording: AudioEntity,
    private val audioPath: String,
) {
    suspend fun run(scope: CoroutineScope) {
        // useDefaultName selects the default marquee text, false and a BranchedLambda callback.
        // Otherwise it uses the saved-recording string, true and a NoiseReductionCallback; both
        // pass the recording, the audio path and a trailing null.
        if (useDefaultName) {
            val route2 = activity.getString(R.string.marquee_text_default)
            NoiseReductionManager.ioScope.execute(
                SaveDenoiseResultCoroutine(recording, route2, audioPath, false, { BranchedLambda(activity, 6)(it) }, null)
            )
        } else {
            val route = activity.getString(R.string.saved_audio_recording)
            NoiseReductionManager.ioScope.execute(
                SaveDenoiseResultCoroutine(recording, route, audioPath, true, { NoiseReductionCallback(activity, 1)(it) }, null)
            )
        }
    }
}
