/*
 * Hands each recordViewModel state to a fresh ButtonStateUpdater, which keeps nothing between
 * states but the activity.
 */
package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.CoroutineScope
import permission.collectEach

class StateCollector(private val activity: RecordActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.recordViewModel.stateFlow().collectEach { state ->
            ButtonStateUpdater(activity)(state)
        }
    }
}
