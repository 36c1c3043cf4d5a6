package voicerecorder.audiorecorder.voice.service

import android.Manifest
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertTrue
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

// Job 1 (record) and its stop: the service prepares a recorder, records, and stopRecording saves a file + a row.
// Hidden actions all read "" (onStartCommand would take its first branch), so the test calls the steps
// the prepare/start/stop actions lead to.
@RunWith(RobolectricTestRunner::class)
class RecorderServiceTest {
    @Test
    fun recordingThenStopSavesAFileAndARow() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val dir = File(app.filesDir, "rec").apply { mkdirs() }
        Settings2.recordPath = dir.path + "/" // the recordings folder as the change-location dialog stores it
        ShadowStatFs.registerStats(dir, 1 shl 20, 1 shl 19, 1 shl 19) // free space on the device
        val before = AppDataBase.instance.audioDao().getAll().map { it.id }
        val service = Robolectric.buildService(RecorderService::class.java).create().get()
        RecorderService::class.java.getDeclaredMethod("prepareRecording", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent(app, RecorderService::class.java))
        service.startRecording()
        waitFor { service.stateHolder.get() == 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(1500)
        service.stopRecording(true)
        waitFor { AppDataBase.instance.audioDao().getAll().any { it.id !in before } }
        val row = AppDataBase.instance.audioDao().getAll().single { it.id !in before }
        assertTrue(File(row.filePath()).length() > 0)
    }

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(cond())
    }
}
