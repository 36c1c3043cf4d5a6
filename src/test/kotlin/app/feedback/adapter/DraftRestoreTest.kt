package app.feedback.adapter

import android.os.ParcelFileDescriptor
import app.chunk2.ChunkRecordList
import app.recording.model.ForciblyPauseBean
import chunk.state.ChunkRecordListStateManagerV2
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import recorder.AudioRecorderImplV2
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.RecordType
import voicerecorder.audiorecorder.voice.util.RecordUtils
import waveform.RecordingStateCache
import java.io.File
import java.io.RandomAccessFile
import java.lang.ref.WeakReference

// Job 9: an interrupted recording: the service's restore of the draft connects its wave buffer (the long list notes its
// chunks' audio id in the draft) and repairs the broken m4a left in the temp folder.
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

        service.recorder = AudioRecorderImplV2(RecordType.Standard.code, null, null, WeakReference(service), service.scope)
        val wave = ChunkRecordListStateManagerV2(true, 44100).apply { audioId = 7 } // as prepareRecording makes it
        RecorderService.audioBuffer = wave
        val draft = ForciblyPauseBean(extensionText = "m4a").also { RecordingStateCache.currentState = it }

        RunnableTask(5, draft, service).run() // as prepareRecording hands the draft on

        val end = System.currentTimeMillis() + 5000
        while (draft.preInsertAudioId != 7L && System.currentTimeMillis() < end) Thread.sleep(20)
        RecorderService.audioBuffer = ChunkRecordList(44100)
        RecordingStateCache.clearState()
        assertEquals(7L, draft.preInsertAudioId) // OnWillStartRecordingBody, launched by the list's connect
        assertFalse(String(m4a.readBytes(), Charsets.ISO_8859_1).contains("moof"))
        val ms = ParcelFileDescriptor.open(m4a, ParcelFileDescriptor.MODE_READ_ONLY).use { FFMpegNative.getMediaInfo(it.fd).durationInMs }
        assertTrue(ms > 2000)
    }
}
