/*
 * Reacts to the view model's event lists by applying a chosen option or by showing the option
 * dialog. Each emitted list is walked in order. Selecting an option applies it, then updates UI
 * state, then stores it in Settings. Showing the dialog spins an arrow icon out and back.
 */
package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import picker.OptionApplier
import picker.OptionDialog
import settings.OptionSelected
import settings.ShowOptionDialog
import text.resolveTag
import voicerecorder.audiorecorder.voice.util.Settings

class SettingsStateCollector(private val activity: SettingsActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.events.collectLatest { events ->
            for (event in events) {
                when (event) {
                    is OptionSelected -> {
                        // The option is applied to the activity before the UI state and stored
                        // setting change.
                        OptionApplier.applyOption(activity, event.option)
                        // The new state is built from the activity's current state, not from the flow's value
                        activity.viewModel.mutableUiState.update {
                            activity.currentState().copy(option = event.option)
                        }
                        // Persisting comes last, so Settings changes only after the UI state holds
                        // the new option.
                        Settings.selectedOption = event.option
                    }
                    is ShowOptionDialog -> {
                        // Flip the arrow while the option dialog is shown
                        activity.binding?.ivTheme?.rotation = 0f
                        // Resetting rotation to 0 first makes each show animate from 0 to 180
                        // degrees over 200 ms, even if an earlier animation stopped partway.
                        activity.binding?.ivTheme?.animate()?.rotation(180f)?.setDuration(200L)?.start()
                        val dialog = OptionDialog()
                        // The listener turns the arrow back to 0 with the same 200 ms timing.
                        dialog.listener = {
                            activity.binding?.ivTheme?.animate()?.rotation(0f)?.setDuration(200L)?.start()
                        }
                        val supportFragmentManager = activity.supportFragmentManager
                        // The tag comes from resolveTag, which is given the fragment manager.
                        dialog.showSafely(
                            supportFragmentManager,
                            resolveTag("", "", supportFragmentManager, "", "")
                        )
                    }
                }
            }
        }
    }
}
