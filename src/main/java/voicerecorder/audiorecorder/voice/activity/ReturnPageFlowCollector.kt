/*
 * Reacts to each new value of a Long flow by changing the recording mode in the settings view
 * model. If the subtitle auto-start box is checked it dispatches mode None. Otherwise it requests
 * record permission and, once that is granted, dispatches WhenReturnAnyPage.
 */
package voicerecorder.audiorecorder.voice.activity

import androidx.lifecycle.lifecycleScope
import app.autorecord.AutoRecordPermissionHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import app.settings.ResetAction
import app.settings.SettingHolder
import voicerecorder.audiorecorder.voice.databinding.ActivitySettingsBinding
import voicerecorder.audiorecorder.voice.util.Settings2

internal suspend fun SettingsActivity.ReturnPageFlowCollector(
    flow: MutableStateFlow<Long>,
    binding: ActivitySettingsBinding
) {
    // Skip the current value and react only to later emissions
    flow.drop(1).collectLatest {
        if (binding.cbSubtitleAutoStart.isChecked) {
            viewModel.dispatch(SettingHolder(Settings2.RecordingMode.None))
        } else {
            // This runs in its own lifecycleScope coroutine, so a newer emission does not cancel
            // it; it ends only with the activity's lifecycle scope.
            lifecycleScope.launch {
                val requestRecordPermission = AutoRecordPermissionHelper.requestRecordPermission(
                    this@ReturnPageFlowCollector,
                    Settings2.RecordingMode.WhenReturnAnyPage
                )
                if (requestRecordPermission) {
                    if (Settings2.hasEnabledReturnAnyPage) {
                        viewModel.dispatch(SettingHolder(Settings2.RecordingMode.WhenReturnAnyPage))
                    } else {
                        // First time only: the flag is set before dispatching, so later runs take
                        // the plain branch, and ResetAction follows 200 ms after the mode change.
                        Settings2.hasEnabledReturnAnyPage = true
                        viewModel.dispatch(SettingHolder(Settings2.RecordingMode.WhenReturnAnyPage))
                        delay(200)
                        viewModel.dispatch(ResetAction)
                    }
                }
            }
        }
    }
}
