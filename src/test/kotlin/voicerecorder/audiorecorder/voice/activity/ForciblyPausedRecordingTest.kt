package voicerecorder.audiorecorder.voice.activity

import android.os.Looper
import android.view.View
import app.audio.chunk.AudioEntity
import app.dialog.ForciblyPauseDialog
import app.recording.model.ForciblyPauseBean
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.service.RecorderService
import waveform.RecordingStateCache

// Job 9: a recording the system stopped: the state the recorder service kept comes back in the main screen's
// forced-pause dialog, and Continue hands it to the record flow.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ForciblyPausedRecordingTest {
    @Test
    fun keptStateComesBackAndContinueStartsTheRecordFlow() {
        Robolectric.setupContentProvider(com.solnedex.x2c.X2CInitializer::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // the service's state of its recording (prepareRecording makes it), kept when the recorder starts (StartedJob)
        val service = Robolectric.buildService(RecorderService::class.java).get()
        RecordingStateCache.currentState = ForciblyPauseBean(extensionText = "m4a")
        service.recordingInfo = AudioEntity(id = 5)
        service.setActiveTempFile(1)
        RecordingStateCache.currentState = null // the process is gone: what was kept remains

        // onResume shows it when RecordingStateCache.wasForcedPause() finds the temp file by a hidden name
        main.showForciblyPauseDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<ForciblyPauseDialog>().single()
        dialog.requireView().findViewById<View>(R.id.btn_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(main.pendingStateRestore)
        assertTrue(main.requesting) // the record flow's permission step: it asks for the microphone by a hidden name
    }
}
