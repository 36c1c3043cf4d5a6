/*
 * Registers the activity's reduction callback, cast to a function taking an Int, as the play
 * service's progress listener; nothing is registered when the service is null.
 */
package voicerecorder.audiorecorder.voice.activity

import app.service.PlayServiceManager
import kotlinx.coroutines.CoroutineScope

internal class ProgressCallbackSuspend(private val activity: NoiseReductionActivity) {
    suspend fun run(scope: CoroutineScope) {
        val progressCallback = activity.reductionCallback as (Int) -> Unit
        PlayServiceManager.service?.setProgressListener(progressCallback)
    }
}
