/*
 * Raises a toggle action on the settings view model whenever the audio source implied by the
 * recorder mode changes. The mode state flow is collected only while the activity's lifecycle is
 * at least STARTED. Only Internal and Custom modes pass the filter, and each is mapped to a source
 * value.
 */
package voicerecorder.audiorecorder.voice.activity

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.settings.ToggleAction
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.Settings

class ObserveSettingsCoroutine(private val activity: SettingsActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // distinctUntilChanged sits after flowWithLifecycle, so it keeps its last value across
        // stop and start; the state flow's replayed value after a restart triggers no toggle
        // unless the mapped source differs.
        AudioRecordManager.recordModeState
            .asStateFlow()
            .flowWithLifecycle(activity.lifecycle)
            .filter { it == RecordMode.Internal || it == RecordMode.Custom }
            .map { mode ->
                if (mode == RecordMode.Internal) {
                    // Internal mode reads its source from Settings each time it is emitted.
                    Settings.internalAudioSource()
                } else {
                    // Custom mode looks up a format by the stored type code, so a mode switch
                    // toggles only if the two lookups give different values.
                    RecorderConfig.findFormatByTypeCode(Settings.audioSourceCode)
                }
            }
            .distinctUntilChanged()
            .collectLatest { _ ->
                activity.viewModel.onAction(ToggleAction)
            }
    }
}
