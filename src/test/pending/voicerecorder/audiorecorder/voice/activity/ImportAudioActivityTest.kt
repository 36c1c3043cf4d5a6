package voicerecorder.audiorecorder.voice.activity

import StringLookup.Base64Helper
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.util.Settings2
import java.io.File
import java.time.Duration

// Job 26: another app shares an audio file to ImportAudioActivity (its send branch: the action and the stream
// extra it reads); the file is copied into the recordings folder and gets a row.
@RunWith(RobolectricTestRunner::class)
class ImportAudioActivityTest {
    @Test
    fun sharedAudioIsImported() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.filesDir, "rec").apply { mkdirs() }
        Settings2.recordPath = dir.path + "/" // the recordings folder as the change-location dialog stores it
        ShadowStatFs.registerStats(dir, 1 shl 20, 1 shl 19, 1 shl 19) // free space on the device
        val src = File(app.cacheDir, "shared.m4a")
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=2", src.path).start().waitFor()
        val intent = Intent(app, ImportAudioActivity::class.java).setAction(Base64Helper.decrypt("", ""))
            .putExtra(Base64Helper.decrypt("", ""), Uri.fromFile(src))
        val before = AppDataBase.instance.audioDao().getAll().map { it.id }
        Robolectric.buildActivity(ImportAudioActivity::class.java, intent).setup()

        val end = System.currentTimeMillis() + 10000
        while (AppDataBase.instance.audioDao().getAll().none { it.id !in before } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val row = AppDataBase.instance.audioDao().getAll().single { it.id !in before }
        assertEquals(src.length(), File(row.filePath()).length())
        assertEquals(2000.0, row.duration.toDouble(), 150.0)
    }
}
