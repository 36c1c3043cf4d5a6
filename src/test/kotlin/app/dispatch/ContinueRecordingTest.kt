package app.dispatch

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import app.audio.chunk.AudioEntity
import app.chunk2.ChunkRecordList
import chunk.state.ChunkRecordListStateManagerV2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.RecordUtils
import java.io.File

// Job 8: continue a recording: the service's restore of the earlier part copies it into the temp file the recording
// goes on from, then the service waits paused for the user.
@RunWith(RobolectricTestRunner::class)
class ContinueRecordingTest {
    /** The device's media store: knows the earlier recording as audio row 7 and opens its file. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf("7")) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.filesDir, "rec/talk.m4a"), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "audio/mp4"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun earlierPartGoesToTheTempFileAndTheServiceWaitsPaused() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        val dir = File(app.filesDir, "rec").apply { mkdirs() }
        val earlier = File(dir, "talk.m4a").apply { writeBytes(ByteArray(5000) { it.toByte() }) }

        // prepareRecording with the recording to continue: its temp file, paused and busy until restored
        val service = Robolectric.buildService(RecorderService::class.java).get()
        service.primaryFilePath = File(RecordUtils.tempDir(), "1.m4a").path
        service.stateHolder.set(2)
        RecorderService.audioBuffer = ChunkRecordListStateManagerV2(true, 44100) // the long wave list, for a recording that goes on
        RecorderService.busy.set(true)
        TaskDispatcher(8, service, AudioEntity(7, "talk", 0L, 5000L, dir.path + "/", 4000, extension = "m4a")).run()
        shadowOf(Looper.getMainLooper()).idle()

        assertArrayEquals(earlier.readBytes(), File(service.primaryFilePath).readBytes())
        assertFalse(RecorderService.busy.get())
        RecorderService.audioBuffer = ChunkRecordList(44100)
    }
}
