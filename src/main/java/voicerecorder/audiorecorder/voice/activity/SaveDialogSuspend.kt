/*
 * Starts saving the denoise result as a SaveDenoiseResultCoroutine run on the noise-reduction
 * manager's IO scope, passing the recording, a string resource and the audio path.
 */
package voicerecorder.audiorecorder.voice.activity

import app.audio.chunk.AudioEntity
import app.dispatch.ActionFunction
import app.dispatch.UiCallbackLambda
import denoise.NoiseReductionManager
import denoise.SaveDenoiseResultCoroutine
import kotlinx.coroutines.CoroutineScope
import voicerecorder.audiorecorder.voice.R

internal class SaveDialogSuspend(
    private val useDefaultName: Boolean,
    private val activity: NoiseReductionActivity,
    private val recording: AudioEntity,
    private val audioPath: String,
) {
    suspend fun run(scope: CoroutineScope) {
        // With useDefaultName, the default marquee text, false and an ActionFunction callback are
        // passed. Otherwise the saved-recording string, true and a UiCallbackLambda callback are
        // passed, with a null last argument in both cases.
        if (useDefaultName) {
            val route2 = activity.getString(R.string.marquee_text_default)
            NoiseReductionManager.ioScope.execute(
                SaveDenoiseResultCoroutine(
                    recording,
                    route2,
                    audioPath,
                    false,
                    { ActionFunction(activity, 4)(it) },
                    null,
                )
            )
        } else {
            val route = activity.getString(R.string.saved_audio_recording)
            NoiseReductionManager.ioScope.execute(
                SaveDenoiseResultCoroutine(
                    recording,
                    route,
                    audioPath,
                    true,
                    { UiCallbackLambda(activity, 4)(it) },
                    null,
                )
            )
        }
    }
}
