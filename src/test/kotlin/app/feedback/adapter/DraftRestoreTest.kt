package app.feedback.adapter

import android.os.ParcelFileDescriptor
import app.recording.model.ForciblyPauseBean
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.RecordUtils
import java.io.File
import java.io.RandomAccessFile

// Job 9: an interrupted recording: the service's restore of the draft repairs the broken m4a left in the temp folder.
@RunWith(RobolectricTestRunner::class)
class DraftRestoreTest {
    @Test
    fun restoreRepairsTheInterruptedM4a() {
        // attached only: its onCreate stops at the hidden NotificationManager name (getSystemService("") is null)
        val service = Robolectric.buildService(RecorderService::class.java).get()
        val m4a = File(RecordUtils.tempDir(), "1.m4a").apply { parentFile!!.mkdirs() }
        // a recording cut off mid-way: its fragments end without an index
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=4", "-c:a", "aac",
            "-movflags", "frag_keyframe+empty_moov", "-frag_duration", "500000", m4a.path).start().waitFor()
        RandomAccessFile(m4a, "rw").use { it.setLength(it.length() * 3 / 4) }
        service.primaryFilePath = m4a.path // as prepareRecording names the temp file
        service.secondaryFilePath = File(RecordUtils.tempDir(), "2.m4a").path

        RunnableTask(5, ForciblyPauseBean(extensionText = "m4a"), service).run() // as prepareRecording hands the draft on

        assertEquals(2, service.stateHolder.get()) // paused, ready to continue
        assertFalse(String(m4a.readBytes(), Charsets.ISO_8859_1).contains("moof"))
        val ms = ParcelFileDescriptor.open(m4a, ParcelFileDescriptor.MODE_READ_ONLY).use { FFMpegNative.getMediaInfo(it.fd).durationInMs }
        assertTrue(ms > 2000)
    }
}
