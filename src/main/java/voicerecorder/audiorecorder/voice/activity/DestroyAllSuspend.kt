/*
 * Ends the noise-reduction manager's running job by calling finishJob with false.
 */
package voicerecorder.audiorecorder.voice.activity

import denoise.NoiseReductionManager
import kotlinx.coroutines.CoroutineScope

internal class DestroyAllSuspend {
    suspend fun run(scope: CoroutineScope) {
        NoiseReductionManager.finishJob(false)
    }
}
