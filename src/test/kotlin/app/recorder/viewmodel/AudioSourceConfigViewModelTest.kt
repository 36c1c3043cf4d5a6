package app.recorder.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.recording.model.RecordSceneConfigs
import org.junit.Assert.assertEquals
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
}
