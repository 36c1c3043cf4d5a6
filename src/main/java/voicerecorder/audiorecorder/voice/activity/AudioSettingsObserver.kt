/*
 * Wires the manual-gain row's click listener when a binding exists, then collects the view model's
 * state while the activity's lifecycle is at least STARTED. Each state goes to
 * AudioSettingsUpdater, and collectLatest cancels an unfinished update when a newer state arrives.
 */
package voicerecorder.audiorecorder.voice.activity

import androidx.lifecycle.flowWithLifecycle
import app.callbacks2.SettingsButtonListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AudioSettingsObserver(private val activity: SettingsActivity) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    val binding = activity.binding
    if (binding != null) {
      binding.settingItemAudioGain.subtitleNonAutoGainContainer.setOnClickListener(
        SettingsButtonListener(binding, activity)
      )
    }

    val upstream = activity.viewModel.stateFlow.flowWithLifecycle(activity.lifecycle)

    upstream.collectLatest(AudioSettingsUpdater(activity))
  }
}
