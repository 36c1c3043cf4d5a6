package voicerecorder.audiorecorder.voice.service

import android.content.Intent
import android.os.Looper
import StringLookup.StringDecoder
import app.audio.chunk.AudioEntity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

// Job 11: PlayService gets the recording as the play screen hands it on (init action + the audio) and plays it.
// PlayActivity itself halts on its signature check (initView), so the test starts behind it, at the service.
// Pending: MemoryChecker asks getSystemService for a hidden (empty) name, so preparing fails, and the autoStart extra key is hidden too.
@RunWith(RobolectricTestRunner::class)
class PlayServiceTest {
    @Test
    fun playServicePlaysTheRecording() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.filesDir, "rec").apply { mkdirs() }
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", File(dir, "a.wav").path)
            .start().waitFor()
        val audio = AudioEntity(name = "a", path = dir.path + "/", extension = "wav", duration = 3000)
        val intent = Intent(app, PlayService::class.java).setAction(StringDecoder.decode("", ""))
            .putExtra(StringDecoder.decode("", ""), audio)
        Robolectric.buildService(PlayService::class.java, intent).create().startCommand(0, 1)
        val end = System.currentTimeMillis() + 10000
        while (!PlayService.isPlaying && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
        assertTrue(PlayService.isPlaying)
    }
}
