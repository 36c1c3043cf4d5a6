package voicerecorder.audiorecorder.voice.activity

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.audio.chunk.AudioEntity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import java.io.File
import java.time.Duration

// Job 10: a saved recording (stored as the save step stores it) shows in the list tab's PlaylistView.
@RunWith(RobolectricTestRunner::class)
class MainActivityListTest {
    @Test
    fun listTabShowsTheStoredRecording() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val dir = File(app.filesDir, "rec").apply { mkdirs() }
        File(dir, "interview.m4a").writeText("audio")
        AudioEntityManagerService.instance.insertAudio(
            AudioEntity(name = "interview", createTime = System.currentTimeMillis(), size = 5, path = dir.path + "/", extension = "m4a", duration = 3000)
        )
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.activityBinding!!.containerPlay.performClick()
        val end = System.currentTimeMillis() + 5000
        while (names(main.window.decorView).none { it.contains("interview") } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        assertTrue(main.playlistView!!.isShown)
        assertTrue(names(main.window.decorView).any { it.contains("interview") })
    }

    private fun names(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView && v.id == R.id.tv_name -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { names(v.getChildAt(it)) }
        else -> emptyList()
    }
}
