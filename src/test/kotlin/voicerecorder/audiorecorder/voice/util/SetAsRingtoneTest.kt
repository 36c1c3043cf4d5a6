/*
 * Registers a content provider under the media authority that answers every query with one row
 * whose _id is 7, writes a recording file, and calls RecorderUtils.setAsRingtone on it. It then
 * checks that the system ringtone setting holds the external audio media URI ending in 7.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.Settings
import app.audio.chunk.AudioEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SetAsRingtoneTest {
    /** The device's media store: knows the recording as audio row 7. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Any query gets the same single row, whatever its projection or selection, so the
         * recording is always found as row 7.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf("7")) }
        override fun getType(uri: Uri) = "audio/mp4"
        /**
         * Insert makes no row, so the 7 in the expected URI can come only from the query's row.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun setsTheRecordingsMediaUriAsTheDefaultRingtone() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        val dir = File(app.filesDir, "rec").apply { mkdirs() }
        File(dir, "call.m4a").writeText("audio")

        // The entity's path ends in a slash, and the file name is formed from name and extension,
        // matching the file written above.
        RecorderUtils.setAsRingtone(app, AudioEntity(name = "call", path = dir.path + "/", extension = "m4a"))

        // The value read back from Settings.System is the ringtone the call stored.
        assertEquals("content://media/external/audio/media/7",
            Settings.System.getString(app.contentResolver, Settings.System.RINGTONE))
    }
}
