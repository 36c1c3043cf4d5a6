package jobs

import android.content.Intent
import android.os.Environment
import android.os.Looper
import app.audio.chunk.AudioEntity
import app.lambdas.UiActionRunner
import audio.wav.WavEncoder
import encoder.AudioFrameWriter
import encoder.EncoderConfig
import kotlinx.coroutines.Job
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemClock
import recorder.AudioRecorderImplV2
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.tag.PresetTag
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration

// The pause button's command: RecorderService.pauseRecording. Pausing ends in the first commit's PauseRecordingCallback
// (the service paused, the caller's step run); resuming runs togglePause's body and its last step, MainActionTask 2
// (time-out mask cancelled, the run flag set, the resume offset), which hands the recorder ResumeRecordingCallback.
// Walls: the service's onCreate stops at the hidden NotificationManager name, and the recorder opens no AudioRecord
// (the microphone permission's name is hidden), so the service is not created and the recorder's resume fails there.
@RunWith(RobolectricTestRunner::class)
class PauseResumeTest {
    private lateinit var service: RecorderService
    private lateinit var recorder: AudioRecorderImplV2

    @Before
    fun recording() {
        service = Robolectric.buildService(RecorderService::class.java).get()
        recorder = AudioRecorderImplV2(1, null, null, WeakReference(service), service.scope)
        service.recorder = recorder
        service.primaryFilePath = File(RuntimeEnvironment.getApplication().filesDir, "1.m4a").apply { writeBytes(ByteArray(0)) }.path
        service.secondaryFilePath = File(RuntimeEnvironment.getApplication().filesDir, "2.m4a").path
        RecorderService.busy.set(false)
        RecorderService.stopping.set(false)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000) // free space
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)) // past the pause button's debounce
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun pauseEndsInPauseRecordingCallback() {
        service.stateHolder.set(0)
        recorder.state.value = AudioRecorderImplV2.State.Recording
        var paused = false

        RecorderService.pauseRecording(service, onPaused = { paused = true })
        idleUntil { paused }

        assertTrue(paused)
        assertEquals(2, service.stateHolder.get())
        assertFalse(RecorderService.busy.get())
    }

    @Test
    fun resumeRunsMainActionTaskUpToTheRecorder() {
        service.stateHolder.set(2)
        recorder.state.value = AudioRecorderImplV2.State.Paused
        RecorderService.pauseFlag.setPaused(false)
        val mask = Job()
        service.timeOutJob = mask

        RecorderService.pauseRecording(service, onPaused = {})
        idleUntil { recorder.state.value == AudioRecorderImplV2.State.Error && !RecorderService.busy.get() }

        assertTrue(mask.isCancelled)
        assertTrue(RecorderService.pauseFlag.isPaused())
        assertEquals(AudioRecorderImplV2.State.Error, recorder.state.value) // resumeEncoder reached the recorder
        assertFalse(RecorderService.busy.get()) // ResumeRecordingCallback.onFailure
        assertEquals(2, service.stateHolder.get())
    }

    // A WAV recording (quality 1) paused and resumed: the pause flushes the encoder's header, the resumed samples
    // follow the ones recorded before it.
    @Test
    fun wavSamplesAfterAPauseFollowTheEarlierOnes() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "3.wav")
        val encoder = WavEncoder(EncoderConfig.Params(8000, 1, 128000, file.path))
        encoder.writeSample(AudioFrameWriter.Frame(byteArrayOf(1, 2, 3, 4), 4))
        encoder.flush()
        encoder.writeSample(AudioFrameWriter.Frame(byteArrayOf(5, 6), 2))
        encoder.close()

        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5, 6), file.readBytes().copyOfRange(44, file.length().toInt()))
    }

    @Test
    fun aWavFrameCountsOnlyItsValidBytes() {
        val files = listOf(byteArrayOf(1, 2), byteArrayOf(1, 2, 0, 0)).mapIndexed { i, data ->
            File(RuntimeEnvironment.getApplication().filesDir, "$i.wav").also {
                WavEncoder(EncoderConfig.Params(8000, 1, 128000, it.path)).apply { writeSample(AudioFrameWriter.Frame(data, 2)); close() }
            }
        }
        assertArrayEquals(files[0].readBytes(), files[1].readBytes()) // the header's length counts the 2 bytes written
    }

    // The command the service runs once paused (CommandWrapper 10) to go on in a new file, UiActionRunner 6: the new
    // file takes the default tag where the tag preference is on, in place of the current recording's tag.
    @Test
    fun newFileTakesTheDefaultTagWhereTheTagPreferenceIsOn() {
        service.recordingInfo = AudioEntity(id = 2, name = "talk", tag = "Work")
        service.tagPreference = object : RecorderService.TagPreference { override fun isEnabled() = true }

        UiActionRunner(6, service, Intent()).invoke()

        assertEquals(PresetTag.Default.label(service), service.tagName)
    }
}
