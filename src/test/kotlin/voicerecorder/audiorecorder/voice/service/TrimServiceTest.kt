package voicerecorder.audiorecorder.voice.service

import android.content.Intent
import android.os.ParcelFileDescriptor
import app.audio.chunk.AudioEntity
import app.tasks.ActionRunnable
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.TimeUnit

// Trim save: the screen's OK (TrimCallback 0 -> onSaveClick -> BranchedLambda 9) starts TrimService. The screen's
// signature check stops a rebuilt app and the intent's extras all share the hidden key "", so the service is started
// here as kind 9 starts it, with the recording alone, once the App's start has readied the cutter (ActionRunnable 1).
@RunWith(RobolectricTestRunner::class)
class TrimServiceTest {
    @Test
    fun theServiceCutsTheRecordingDownToItsSelection() {
        val app = RuntimeEnvironment.getApplication()
        ActionRunnable(app, 1).run()
        val src = File(app.filesDir, "memo.m4a")
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", src.path).start().waitFor()
        // The selection ends where the entity's duration says (2 s of the file's 3 s)
        val audio = AudioEntity(id = 7, name = "memo", size = src.length(), path = app.filesDir.path + "/", duration = 2000, extension = "m4a")

        val service = Robolectric.buildService(TrimService::class.java, Intent(app, TrimService::class.java).putExtra("", audio)).create().startCommand(0, 1).get()
        TrimService.runningTask!!.get(60, TimeUnit.SECONDS)

        // The cut; its save stops after it, at the storage permission that the screens ask for (none is granted here)
        val cut = File(app.cacheDir, "trim/memo.m4a")
        val ms = ParcelFileDescriptor.open(cut, ParcelFileDescriptor.MODE_READ_ONLY).use { FFMpegNative.getMediaInfo(it.fd).durationInMs }
        assertEquals(2000.0, ms.toDouble(), 150.0)
        service.onDestroy() // ended, so later tests find no trim running
    }
}
