package voicerecorder.audiorecorder.voice.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import app.audio.chunk.AudioEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import strings.StringLookup
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.Settings2
import java.io.File
import java.time.Duration

// Job 22: CompressActivity opened with a recording (Launcher.start's audio extra; its second hidden-key extra
// would overwrite it), Save with the default quality: a smaller copy gets a row and the result screen opens.
@RunWith(RobolectricTestRunner::class)
class CompressActivityTest {
    @Test
    fun saveWritesASmallerCopy() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.filesDir, "rec").apply { mkdirs() }
        Settings2.recordPath = dir.path + "/" // the recordings folder as the change-location dialog stores it
        ShadowStatFs.registerStats(dir, 1 shl 20, 1 shl 19, 1 shl 19) // free space on the device
        val src = File(dir, "talk.m4a")
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", "-b:a", "192k", src.path)
            .start().waitFor()
        val audio = AudioEntity(name = "talk", createTime = System.currentTimeMillis(), size = src.length(), path = dir.path + "/",
            duration = 4000, extension = "m4a", bitRate = 192000)
        audio.id = AudioEntityManagerService.instance.insertAudio(audio)
        val before = AppDataBase.instance.audioDao().getAll().map { it.id }
        val intent = Intent(app, CompressActivity::class.java).putExtra(StringLookup.resolve("", ""), audio)
        val activity = Robolectric.buildActivity(CompressActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.save_pro_layout).performClick()

        val end = System.currentTimeMillis() + 15000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            next = shadowOf(activity).nextStartedActivity
        }
        assertEquals(CompressResultActivity::class.java.name, next!!.component!!.className)
        val copy = AppDataBase.instance.audioDao().getAll().single { it.id !in before }
        val file = File(copy.filePath())
        assertTrue(file.length() in 1 until src.length())
    }
}
