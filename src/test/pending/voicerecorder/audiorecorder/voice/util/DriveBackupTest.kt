package voicerecorder.audiorecorder.voice.util

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import app.audio.chunk.AudioEntity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

// Job 30: with cloud backup on (the Drive screen's switch) and the sign-in stand-in's account, a recording's
// "Backup" (DriveSyncUtils.syncAudioList, as the list menu calls it) uploads the file to the local Drive server.
@RunWith(RobolectricTestRunner::class)
class DriveBackupTest {
    @Test
    fun backupUploadsTheRecording() {
        val drive = File(System.getProperty("drive.dir")) // the local Drive server LocalDrivePlugin starts with the run
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        runCatching { WorkManager.initialize(activity.applicationContext, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build()) }
        Settings2.isCloudBackupOn = true

        val dir = File(activity.filesDir, "rec").apply { mkdirs() }
        val bytes = "recorded audio bytes".toByteArray()
        File(dir, "memo.m4a").writeBytes(bytes)
        val audio = AudioEntity(name = "memo", createTime = System.currentTimeMillis(), size = bytes.size.toLong(), path = dir.path + "/", extension = "m4a")
        audio.id = AudioEntityManagerService.instance.insertAudio(audio)
        DriveSyncUtils.syncAudioList(activity, arrayListOf(audio), false)

        val uploaded = { drive.walk().any { it.isFile && it.readBytes().contentEquals(bytes) } }
        val end = System.currentTimeMillis() + 15000
        while (!uploaded() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(uploaded())
    }
}
