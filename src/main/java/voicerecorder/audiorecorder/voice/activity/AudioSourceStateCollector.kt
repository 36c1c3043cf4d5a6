/*
 * Renders the audio source screen from each StateWithInitial emitted by the view model, reading
 * only currentState. It fills the Bluetooth checkbox and source label, then chooses which volume
 * rows, containers and instruction lines are visible for the current source, converting stored
 * factors into seek bar percents. Each emit also replaces the click handler of the source row, so
 * the handler always cycles from the state that was rendered last.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.recorder.viewmodel.StateWithInitial
import app.recorder.viewmodel.SettingsRepository
import voicerecorder.audiorecorder.voice.databinding.ActivityConfigAudioSourceBinding
import voicerecorder.audiorecorder.voice.util.AudioSource

class AudioSourceStateCollector(private val activity: AudioSourceConfigActivity) :
    FlowCollector<StateWithInitial> {

    /**
     * Read through the activity on each access, so it stays null until the activity inflates its
     * views.
     */
    private val binding: ActivityConfigAudioSourceBinding?
        get() = activity.binding

    override suspend fun emit(value: StateWithInitial) {
        val state = value.currentState
        // Setting isChecked in code calls the checkbox's change listener when the value changes,
        // so this can trigger AudioSourceCheckListener.
        binding?.cbBluetooth?.isChecked =
            state.bluetoothAudioSourceConfig.preferBluetooth
        binding?.audioSourceLabel?.text =
            state.currentSource.getStringRep(activity)
        // Update UI based on selection
        when (state.currentSource) {
            AudioSource.InternalAudio -> {
                binding?.internalAudio?.root?.visibility = View.VISIBLE
                binding?.microphoneAudio?.root?.visibility = View.GONE
                binding?.bluetoothAudio?.root?.visibility = View.GONE
                // toInt truncates: a factor of 0.857 shows as 85% and sets progress 85. A factor
                // of 1.0 gives 100.
                val progress =
                    (100 * state.internalAudioSourceConfig.mainFactor).toInt()
                binding?.internalAudio?.valueText?.text = "${progress}%"
                // Progress set in code reaches the activity's listener with fromUser false, so the
                // label written just above is not overwritten.
                binding?.internalAudio?.seekBar?.progress = progress
                binding?.bluetoothContainer?.visibility = View.GONE
                // The activity reads this visibility when applying, so it becomes part of the
                // saved configuration.
                binding?.volumeContainer?.visibility = View.VISIBLE
                binding?.instructionContainer?.visibility = View.VISIBLE
                binding?.tvInternalInstruction1?.visibility = View.VISIBLE
                binding?.tvInternalInstruction2?.visibility = View.VISIBLE
                binding?.tvInternalInstruction3?.visibility = View.VISIBLE
                binding?.tvBluetoothInstruction1?.visibility = View.GONE
                binding?.tvBluetoothInstruction2?.visibility = View.GONE
                binding?.tvBluetoothInstruction3?.visibility = View.GONE
            }

            AudioSource.InternalAudioWithMicrophone -> {
                binding?.internalAudio?.root?.visibility = View.VISIBLE
                binding?.microphoneAudio?.root?.visibility = View.VISIBLE
                binding?.bluetoothAudio?.root?.visibility = View.GONE
                // With the microphone mix, the main and first servant factors of the WithMc config
                // fill the internal and microphone rows.
                val mainProg =
                    (100 * state.internalAudioSourceConfigWithMc.mainFactor).toInt()
                val servantProg =
                    (100 * state.internalAudioSourceConfigWithMc.firstServantFactor).toInt()
                binding?.internalAudio?.valueText?.text = "${mainProg}%"
                binding?.microphoneAudio?.valueText?.text = "${servantProg}%"
                binding?.internalAudio?.seekBar?.progress = mainProg
                binding?.microphoneAudio?.seekBar?.progress = servantProg
                binding?.bluetoothContainer?.visibility = View.GONE
                binding?.volumeContainer?.visibility = View.VISIBLE
                binding?.instructionContainer?.visibility = View.VISIBLE
                binding?.tvInternalInstruction1?.visibility = View.VISIBLE
                binding?.tvInternalInstruction2?.visibility = View.VISIBLE
                binding?.tvInternalInstruction3?.visibility = View.VISIBLE
                binding?.tvBluetoothInstruction1?.visibility = View.GONE
                binding?.tvBluetoothInstruction2?.visibility = View.GONE
                binding?.tvBluetoothInstruction3?.visibility = View.GONE
            }

            // Only the Bluetooth row is shown. Its level comes from
            // bluetoothAudioSourceConfig.mainFactor, the same config that feeds the checkbox.
            AudioSource.Bluetooth -> {
                binding?.internalAudio?.root?.visibility = View.GONE
                binding?.microphoneAudio?.root?.visibility = View.GONE
                binding?.bluetoothAudio?.root?.visibility = View.VISIBLE
                binding?.volumeContainer?.visibility = View.VISIBLE
                val progress =
                    (100 * state.bluetoothAudioSourceConfig.mainFactor).toInt()
                binding?.bluetoothAudio?.valueText?.text = "${progress}%"
                binding?.bluetoothAudio?.seekBar?.progress = progress
                binding?.bluetoothContainer?.visibility = View.VISIBLE
                binding?.instructionContainer?.visibility = View.VISIBLE
                binding?.tvInternalInstruction1?.visibility = View.GONE
                binding?.tvInternalInstruction2?.visibility = View.GONE
                binding?.tvInternalInstruction3?.visibility = View.GONE
                binding?.tvBluetoothInstruction1?.visibility = View.VISIBLE
                binding?.tvBluetoothInstruction2?.visibility = View.VISIBLE
                binding?.tvBluetoothInstruction3?.visibility = View.VISIBLE
            }

            else -> {
                // Hides the three containers but leaves row and instruction visibility as the last
                // known source set them.
                binding?.bluetoothContainer?.visibility = View.GONE
                binding?.volumeContainer?.visibility = View.GONE
                binding?.instructionContainer?.visibility = View.GONE
            }
        }

        // The lambda captures this emit's state, so taps cycle InternalAudio to
        // InternalAudioWithMicrophone to Bluetooth and back to InternalAudio. Any other source
        // restarts at InternalAudio.
        binding?.chooseAudioSourceContainer?.setOnClickListener {
            if (state.currentSource == AudioSource.InternalAudio) {
                activity.viewModel.dispatch(SettingsRepository(AudioSource.InternalAudioWithMicrophone))
            } else if (state.currentSource == AudioSource.InternalAudioWithMicrophone) {
                activity.viewModel.dispatch(SettingsRepository(AudioSource.Bluetooth))
            } else {
                activity.viewModel.dispatch(SettingsRepository(AudioSource.InternalAudio))
            }
        }

    }
}
