package voicerecorder.audiorecorder.voice.util

import android.net.Uri
import android.os.Looper
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R

// Import (BitrateHelper.importFile, as the picked or shared file's import calls it): a file that can't be read
// ends the import with PermissionErrorRunnable's report (the "unable to import" toast), not an uncaught exception.
@RunWith(RobolectricTestRunner::class)
class ImportErrorTest {
    @Test
    fun anUnreadableFileIsReportedAsAnImportError() {
        var done = false
        runBlocking { BitrateHelper.importFile(1, Uri.fromFile(File(App.instance.cacheDir, "gone.m4a"))) { done = true } }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(done) // the block starts beside the import
        assertFalse(BitrateHelper.isProcessing.get())
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(App.instance.getString(R.string.text_unable_to_import_file), ShadowToast.getLatestToast().view
            ?.findViewById<android.widget.TextView>(R.id.message)?.text.toString())
    }

    // A read that breaks off part way (the picked file's provider goes away) leaves no partial copy in the recordings folder.
    @Test
    fun anImportThatBreaksOffLeavesNoPartialFile() {
        val dir = File(FileUtil.recordingDir).apply { mkdirs() }
        val before = dir.list().orEmpty().toSet()
        BitrateHelper.inputStream = object : java.io.InputStream() {
            var left = 100
            override fun read() = if (left-- > 0) 7 else throw java.io.IOException("provider gone")
        }
        runBlocking { BitrateHelper.importFile(1, Uri.parse("content://picked/memo")) {} }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(before, dir.list().orEmpty().toSet())
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
