/*
 * Holds the settings screen as an MVI view model whose state changes go through reducers. The
 * initial state matches the current scene config's sample rate, bit rate and channel count against
 * the option lists, takes the gain mode from Settings, and starts a background MergeTask.
 * withCurrentConfig rebuilds the same fields on an existing state. Every action is wrapped in an
 * ActionReducer and applied through updateState.
 */
package app.settings

import androidx.lifecycle.SavedStateHandle
import cd.MviBaseAndroidViewModel
import cd.MviState
import app.callbacks2.ActionReducer
import app.recording.model.DialogData
import app.recording.model.RecordSceneConfigs
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.OptionLists
import voicerecorder.audiorecorder.voice.util.Settings

class SettingActivityViewModel(savedStateHandle: SavedStateHandle) :
    MviBaseAndroidViewModel<SettingActivityViewState, ScreenAction>(savedStateHandle) {

    val supportedInputs = setOf(AudioSource.InternalAudio, AudioSource.InternalAudioWithMicrophone)

    override fun createInitialState(): SettingActivityViewState {
        val currentConfig = RecordSceneConfigs.current
        val currentQuality = currentConfig.quality

        // first throws NoSuchElementException when the configured value has no option;
        // withCurrentConfig instead keeps the old state on a miss.
        val initialSampleRate = (OptionLists.secondaryList.value as List<DialogData>)
            .first { it.itemId == currentQuality.sampleRate }

        val initialBitRate = (OptionLists.tertiaryList.value as List<DialogData>)
            .first { it.itemId == currentQuality.bitRate }

        val initialAudioChannelDialogData = (OptionLists.formatList.value as List<DialogData>)
            .first { it.itemId == currentConfig.channelCount }

        val sceneConfig = RecordSceneConfigs.current
        // Launches MergeTask with this view model on result before the initial state is returned.
        result.launch(block = MergeTask(this, null))
        // Gain precedence: auto wins over a custom gain, which wins over the default.
        // isChangingGainMode starts false.
        return SettingActivityViewState(
            sceneConfig,
            initialSampleRate,
            initialBitRate,
            initialAudioChannelDialogData,
            Settings.autoStartRecordMode(),
            Settings.let { settings ->
                if (settings.isGainModeAuto()) ChunkRecordListStateManagerV2.Auto
                else if (settings.hasCustomGain()) ChunkRecordListStateManagerV2.ChunkState(settings.customGain())
                else ChunkRecordListStateManagerV2.Default
            },
            false
        )
    }

    companion object {
        // Refreshes the dialog data from the current scene config; keeps the state if an option is missing.
        @JvmStatic
        fun withCurrentConfig(state: SettingActivityViewState): SettingActivityViewState {
            val newConfig = RecordSceneConfigs.current
            val quality = newConfig.quality
            // Each lookup returns the state unchanged on a miss, so a config whose sample rate,
            // bit rate or channel count is absent from its list keeps the old selections and
            // sceneConfig.
            val sampleRateData = (OptionLists.secondaryList.value as List<DialogData>).firstOrNull { it.itemId == quality.sampleRate }
                ?: return state
            val bitRateData = (OptionLists.tertiaryList.value as List<DialogData>).firstOrNull { it.itemId == quality.bitRate }
                ?: return state
            val audioChannelData =
                (OptionLists.formatList.value as List<DialogData>).firstOrNull { it.itemId == newConfig.channelCount }
                    ?: return state
            // option is not passed to copy, so it keeps its value, while any gain change in
            // progress is cleared.
            return state.copy(
                sceneConfig = newConfig,
                sampleRateDialogData = sampleRateData,
                bitRateDialogData = bitRateData,
                audioChannelDialogData = audioChannelData,
                gainMode = Settings.let { settings ->
                    if (settings.isGainModeAuto()) ChunkRecordListStateManagerV2.Auto
                    else if (settings.hasCustomGain()) ChunkRecordListStateManagerV2.ChunkState(settings.customGain())
                    else ChunkRecordListStateManagerV2.Default
                },
                isChangingGainMode = false
            )
        }
    }

    fun dispatch(screenAction: ScreenAction) {
        // The reducer is built with 1, this view model and the action, cast to a state-to-state
        // function and applied to the current state.
        updateState(ActionReducer(1, this, screenAction) as SettingActivityViewState.() -> SettingActivityViewState)
    }

    fun onAction(screenAction: ScreenAction) = dispatch(screenAction)
    /**
     * stateLazy wraps the mutable state flow in an already-initialized Lazy.
     */
    val events get() = effects
    val stateLazy get() = lazyOf(mutableStateFlow)
}
