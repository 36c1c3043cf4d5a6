/*
 * Collects recording-mode changes while the activity lifecycle is at least STARTED and feeds them
 * to RecordingModeUpdater. distinctUntilChanged drops repeated modes, and collectLatest cancels an
 * update once a newer mode arrives.
 */
package voicerecorder.audiorecorder.voice.activity

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class RecordingModeObserver(private val activity: SettingsActivity) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    val activity = activity
    val lifecycleAwareFlow = activity.viewModel.stateFlow.flowWithLifecycle(activity.lifecycle)

    val recordingModeFlow = RecordingModeCollector(lifecycleAwareFlow).distinctUntilChanged()
    val recordingModeUpdater = RecordingModeUpdater(activity)
    recordingModeFlow.collectLatest(recordingModeUpdater)
  }
}
