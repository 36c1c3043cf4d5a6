package voicerecorder.audiorecorder.voice.util

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

// A download with a key (the upgrade animation's, DispatchRunnable2 19): FileDownloader registers DownloadResultCallback
// under the key, which is the folder the downloaded zip is unpacked into; the caller then gets the file. The request
// itself stops before, at its hidden method name, so this starts where the downloaded file is handed on.
@RunWith(RobolectricTestRunner::class)
class DownloadResultCallbackTest {
    @Test
    fun downloadedZipIsUnpackedIntoTheKeyFolder() {
        val app = RuntimeEnvironment.getApplication()
        val zip = File(app.cacheDir, "anim.zip")
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("data.json")); it.write("{}".toByteArray()) }
        val folder = File(app.filesDir, "anim").path
        var got: File? = null

        DownloadResultCallback(folder, FileDownloader(), { got = it }, "anim.zip", {}).onSuccess(zip)

        val end = System.currentTimeMillis() + 10000
        while (got == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals("{}", File(folder, "data.json").readText())
        assertEquals(File(folder, "anim.zip"), got)
    }
}
