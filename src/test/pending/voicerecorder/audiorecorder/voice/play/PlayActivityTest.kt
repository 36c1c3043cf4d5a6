package voicerecorder.audiorecorder.voice.play

import android.content.Intent
import android.os.Looper
import app.audio.chunk.AudioEntity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.service.PlayService
import java.io.File
import java.time.Duration

// Job 11: the list opens PlayActivity with the recording (PlayActivity.start's audio extra; its other
// hidden-key extras would overwrite it, so only the audio is put), the screen starts PlayService, which plays.
@RunWith(RobolectricTestRunner::class)
class PlayActivityTest {
    @Test
    fun openingARecordingPlaysIt() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.filesDir, "rec").apply { mkdirs() }
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", File(dir, "a.wav").path)
            .start().waitFor()
        val audio = AudioEntity(name = "a", path = dir.path + "/", extension = "wav", duration = 3000)
        val intent = Intent(app, PlayActivity::class.java).putExtra(B6.A_2.p("", ""), audio)
        Robolectric.buildActivity(PlayActivity::class.java, intent).setup()

        val started = shadowOf(app).nextStartedService
        assertTrue(started.component!!.className == PlayService::class.java.name)
        Robolectric.buildService(PlayService::class.java, started).create().startCommand(0, 1)
        val end = System.currentTimeMillis() + 10000
        while (!PlayService.isPlaying && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(PlayService.isPlaying)
    }
}
