package voicerecorder.audiorecorder.voice.drive

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.audio.chunk.AudioEntity
import app.drive.task.DriveServiceProvider
import com.google.api.client.util.DateTime
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import voicerecorder.audiorecorder.voice.util.Settings2
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

// Job 30: with cloud backup on, a recording handed to the backup worker (DriveWorker.upload, where the list menu's
// Backup ends) starts a pass that makes the backup folder on the local Drive server and takes the recording in.
// The upload itself stops next, at the notification service's hidden name.
@RunWith(RobolectricTestRunner::class)
class DriveBackupFolderTest {
    @Test
    fun backupPassMakesTheDriveFolderAndTakesTheRecording() {
        val app = RuntimeEnvironment.getApplication()
        runCatching { WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build()) }
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val dir = File(app.filesDir, "rec").apply { mkdirs() }
        File(dir, "memo.m4a").writeText("memo audio")
        val since = DateTime(System.currentTimeMillis() - 1)
        Settings2.isCloudBackupOn = true

        DriveWorker.upload(arrayListOf(AudioEntity(id = 30, name = "memo", size = 10, path = dir.path + "/", extension = "m4a")))

        val folderMade = { DriveServiceProvider.getDriveService().files().list().setQ("createdTime > '$since'").execute().files.isNotEmpty() }
        val end = System.currentTimeMillis() + 15000
        while (!(folderMade() && DriveWorker.allItems.any { it.id == 30L }) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(folderMade())
        assertTrue(DriveWorker.allItems.any { it.id == 30L })
    }
}
