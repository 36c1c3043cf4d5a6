/*
 * Keeps the state of the audio-source settings: the current source, one config per source and a
 * Bluetooth device name that starts as null, wrapped together with its initial copy in
 * StateWithInitial. Building the initial state also starts AudioSourceInitCoroutine. Each
 * ControlEvent goes through an ActionReducer that returns the next state. factorsOf reads a
 * source's main and first servant factors from a state.
 */
package app.recorder.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.callbacks2.ActionReducer
import app.recording.model.RecordSceneConfigs
import cd.MviBaseAndroidViewModel
import cd.MviState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.record.internal.AudioSourceConfig
import voicerecorder.audiorecorder.voice.util.AudioSource

interface ControlEvent

/**
 * These are aliases only; each one is the same type as its target.
 */
typealias AudioSourceHolder = ControlEvent
typealias PrimaryVolumeAction = SizeValue
typealias SecondaryVolumeAction = ProgressEvent

data class AudioSourceConfigState(
    val currentSource: AudioSource,
    val internalAudioSourceConfig: AudioSourceConfig,
    val internalAudioSourceConfigWithMc: AudioSourceConfig,
    val bluetoothAudioSourceConfig: AudioSourceConfig,
    val bluetoothDevice: String?,
) : MviState

class AudioSourceConfigViewModel(savedStateHandle: SavedStateHandle) :
    MviBaseAndroidViewModel<StateWithInitial, Any?>(savedStateHandle) {

    /**
     * Exposes the base model's effects under another name.
     */
    val uiEvents get() = effects

    override fun createInitialState(): StateWithInitial {
        // Each call launches the init coroutine in viewModelScope before the default state is
        // returned.
        viewModelScope.launch(block = AudioSourceInitCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        // Every source starts from its default config, and the current source comes from
        // RecordSceneConfigs.
        val state = AudioSourceConfigState(
            RecordSceneConfigs.current.audioSource,
            AudioSourceConfig.createDefault(AudioSource.InternalAudio),
            AudioSourceConfig.createDefault(AudioSource.InternalAudioWithMicrophone),
            AudioSourceConfig.createDefault(AudioSource.Bluetooth),
            null
        )
        // The same object fills both slots, so the state starts equal to its initial copy.
        return StateWithInitial(state, state)
    }

    fun dispatch(event: ControlEvent) {
        // Kind 2 selects the ActionReducer branch, which is applied through the base updateState.
        updateState(ActionReducer(2, this, event) as StateWithInitial.() -> StateWithInitial)
    }

    companion object {
        // (main factor, first extra factor) of the source's config
        @JvmStatic
        fun factorsOf(source: AudioSource, state: AudioSourceConfigState): Pair<Float, Float> {
            // For example, Bluetooth reads bluetoothAudioSourceConfig, while a source outside
            // these three gets the neutral pair (1f, 0f).
            val config = when (source) {
                AudioSource.Bluetooth -> state.bluetoothAudioSourceConfig
                AudioSource.InternalAudio -> state.internalAudioSourceConfig
                AudioSource.InternalAudioWithMicrophone -> state.internalAudioSourceConfigWithMc
                else -> return Pair(1f, 0f)
            }
            return Pair(config.mainFactor, config.firstServantFactor)
        }
    }
}
