package voicerecorder.audiorecorder.voice.activity

import android.content.Intent
import android.os.Looper
import android.os.ParcelFileDescriptor
import app.audio.chunk.AudioEntity
import app.dialog.MergeSaveDialog
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.Settings2
import java.io.File
import java.time.Duration

// Job 21: MergeActivity opened with the selected ids (as PlaylistView.startMerge builds it); Save, name, save
// in the sheet: a merged recording (a row and its file, as long as both inputs) and the result screen.
@RunWith(RobolectricTestRunner::class)
class MergeActivityTest {
    @Test
    fun savingMergesTheSelectedRecordings() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.filesDir, "rec").apply { mkdirs() }
        Settings2.recordPath = dir.path + "/" // the recordings folder as the change-location dialog stores it
        ShadowStatFs.registerStats(dir, 1 shl 20, 1 shl 19, 1 shl 19) // free space on the device
        val ids = listOf("a" to 2, "b" to 1).map { (name, secs) ->
            val f = File(dir, "$name.m4a")
            ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=$secs", f.path).start().waitFor()
            AudioEntityManagerService.instance.insertAudio(AudioEntity(name = name, createTime = System.currentTimeMillis(),
                size = f.length(), path = dir.path + "/", duration = secs * 1000, extension = "m4a"))
        }
        val intent = Intent(app, MergeActivity::class.java).putExtra(MergeActivity.EXTRA_AUDIO_IDS, ids.toLongArray())
        val activity = Robolectric.buildActivity(MergeActivity::class.java, intent).setup().get()
        waitFor { activity.adapter.items.size.takeIf { it == 2 } }
        activity.binding!!.btnSave.performClick()
        val sheet = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<MergeSaveDialog>().singleOrNull()?.takeIf { it.binding != null } }
        sheet.binding!!.edtTitle.setText("joined")
        sheet.binding!!.btnSave.performClick()

        val next = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(MergeResultActivity::class.java.name, next.component!!.className)
        val row = AppDataBase.instance.audioDao().getAll().single { it.name.startsWith("joined") }
        val ms = ParcelFileDescriptor.open(File(row.filePath()), ParcelFileDescriptor.MODE_READ_ONLY)
            .use { FFMpegNative.getMediaInfo(it.fd).durationInMs }
        assertEquals(3000.0, ms.toDouble(), 150.0)
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return get()!!
    }
}
