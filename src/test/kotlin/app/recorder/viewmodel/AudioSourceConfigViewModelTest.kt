package app.recorder.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.recording.model.RecordSceneConfigs
import android.widget.CheckBox
import app.callbacks2.AudioSourceCheckListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.RecordMode

/**
 * AudioSourceConfigActivity can't open here (its instruction text is cut at hidden markers, empty at
 * run time), so the job starts behind it: what its source row and OK button send to its view model.
 */
@RunWith(RobolectricTestRunner::class)
class AudioSourceConfigViewModelTest {
    @Test
    fun choosingInternalAudioWithMicAndConfirmingStoresIt() {
        val viewModel = AudioSourceConfigViewModel(SavedStateHandle())
        viewModel.stateFlow.value
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.dispatch(SettingsRepository(AudioSource.InternalAudioWithMicrophone)) // source row
        viewModel.dispatch(EnabledEvent(true)) // OK
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RecordMode.Internal, AudioRecordManager.getRecordMode())
        assertEquals(AudioSource.InternalAudioWithMicrophone, RecordSceneConfigs.current.audioSource)
    }

    // The screen's Bluetooth box hands its state to the view model through the first commit's AudioSourceCheckListener
    // (the screen stops in onCreate, as above, after its saved state is restored).
    @Test
    fun theBluetoothBoxSetsThePreferBluetoothChoice() {
        val controller = Robolectric.buildActivity(AudioSourceConfigActivity::class.java)
        runCatching { controller.create() }
        val screen = controller.get()
        assertFalse(screen.viewModel.state.currentState.bluetoothAudioSourceConfig.preferBluetooth)

        AudioSourceCheckListener(screen).onCheckedChanged(CheckBox(screen), true)

        assertTrue(screen.viewModel.state.currentState.bluetoothAudioSourceConfig.preferBluetooth)
    }
}
