package app.service

import android.os.Looper
import app.feedback.adapter.RunnableTask
import app.recording.model.ForciblyPauseBean
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.RecordUtils
import java.io.File

// Job 9, a draft recorded in two parts: after joining them (app.netutil.TaskDispatcher 6) the restore goes on
// (ViewTaskRunnable 9) to rebuild the waveform of the file (ChunkRestoreTask 1).
@RunWith(RobolectricTestRunner::class)
class DraftSecondPartRestoreTest {
    @Test
    fun aDraftInTwoPartsGoesOnToItsWaveform() {
        val service = Robolectric.buildService(RecorderService::class.java).get()
        val parts = listOf("1.m4a", "2.m4a").map { File(RecordUtils.tempDir(), it).apply { parentFile!!.mkdirs() } }
        parts.forEach {
            ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=2", "-c:a", "aac", it.path)
                .start().waitFor()
        }
        service.primaryFilePath = parts[0].path
        service.secondaryFilePath = parts[1].path

        // the second part began 12 blocks (960 ms) into the first
        RunnableTask(5, ForciblyPauseBean(extensionText = "m4a", tempFile2StartOffset = 12), service).run()
        // The rebuild stops at a hidden text: ChunkSizer measures it for the waveform's block size.
        var wall: Throwable? = null
        val end = System.currentTimeMillis() + 20000
        while (wall == null && System.currentTimeMillis() < end) {
            try {
                shadowOf(Looper.getMainLooper()).idle()
            } catch (e: ExceptionInInitializerError) {
                wall = e
            }
            Thread.sleep(20)
        }

        assertTrue(wall?.stackTrace?.any { it.className == ChunkRestoreTask::class.java.name } == true)
    }
}
