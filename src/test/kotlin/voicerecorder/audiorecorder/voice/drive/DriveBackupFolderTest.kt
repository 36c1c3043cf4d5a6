package voicerecorder.audiorecorder.voice.drive

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.audio.chunk.AudioEntity
import app.drive.task.DriveServiceProvider
import com.google.api.client.http.LowLevelHttpRequest
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.testing.http.MockHttpTransport
import com.google.api.client.util.DateTime
import com.google.api.services.drive.Drive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.dispatch.CallbackDispatcher2
import ie.AppConfig
import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity
import voicerecorder.audiorecorder.voice.databinding.ActivityGoogleDriveBinding
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.OptionLists
import voicerecorder.audiorecorder.voice.util.Settings2
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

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
        Settings2.driveSignedIn = true // backup switched on, as the screen's switch and the sign-in leave it

        DriveWorker.upload(arrayListOf(AudioEntity(id = 30, name = "memo", size = 10, path = dir.path + "/", extension = "m4a")))

        val folderMade = { DriveServiceProvider.getDriveService().files().list().setQ("createdTime > '$since'").execute().files.isNotEmpty() }
        val end = System.currentTimeMillis() + 15000
        while (!(folderMade() && DriveWorker.allItems.any { it.id == 30L }) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue(folderMade())
        assertTrue(DriveWorker.allItems.any { it.id == 30L })
        // the upload state the backup screen's "backup interrupted" line reads (GoogleManageActivity.updateDriveStatus,
        // which stops first at NetworkStateReceiver's hidden service name) holds the pass's recording
        assertTrue(AudioEntityManagerService.getInstance().uploadState.value.items.any { it.id == 30L })
    }

    // Job 30, a recording restored from the trash (DriveSyncUtils.queueUpload): where the Drive listing of the backup
    // folder fails, the recording is not taken as missing from Drive and queued for a second upload.
    @Test
    fun failedDriveListingQueuesNoUpload() {
        val asked = CountDownLatch(1)
        val down = object : MockHttpTransport() {
            override fun buildRequest(method: String, url: String): LowLevelHttpRequest {
                asked.countDown()
                throw IOException("network down")
            }
        }
        val drive = DriveServiceProvider.driveService
        DriveServiceProvider.driveService = Drive.Builder(down, GsonFactory.getDefaultInstance(), null).build()
        val audio = AudioEntity(id = 36, name = "memo36", size = 10, extension = "m4a")
        try {
            DriveSyncUtils.cachedFolderIds = listOf("folder")
            DriveSyncUtils.queueUpload(arrayListOf(audio))
            assertTrue(asked.await(5, TimeUnit.SECONDS))
            val pool = BackgroundExecutors.backgroundExecutor as ThreadPoolExecutor
            repeat(100) { if (pool.activeCount > 0) Thread.sleep(50) }
            assertFalse(audio in DriveWorker.queue)
        } finally {
            DriveServiceProvider.driveService = drive
            DriveWorker.queue.remove(audio)
        }
    }

    // Job 30 (backup screen, backup type; the screen stops at its signature check): the type sheet hands its pick to
    // CallbackDispatcher2 1, as the screen's group_config row creates it. Auto is the mode DriveWorker's pass and the
    // network receiver read, and the row shows it; manual turns it off again.
    @Test
    fun backupTypeChoiceIsDriveWorkersAutoMode() {
        val screen = Robolectric.buildActivity(GoogleDriveActivity::class.java).get()
        screen.binding = ActivityGoogleDriveBinding.inflate(screen.layoutInflater)
        val (auto, manual) = OptionLists.buildDriveOptions(screen)

        CallbackDispatcher2(screen, 1)(auto)
        assertTrue(AppConfig.isAutoBackupEnabled())
        assertEquals(auto.content, screen.binding!!.backUpTypeDesc.text.toString())

        CallbackDispatcher2(screen, 1)(manual)
        assertFalse(AppConfig.isAutoBackupEnabled())
    }

    // Job 30, auto backup: a recording whose file was deleted is set aside for the pass (failedItems, which the pass's
    // next-item search skips), so the pass goes on instead of taking it up again and again. The pass stops before its
    // uploads, at the notification service's hidden name; this starts at its upload step.
    @Test
    fun deletedRecordingIsSetAsideByTheBackupPass() {
        val app = RuntimeEnvironment.getApplication()
        val exec = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, exec,
            WorkManagerTaskExecutor(exec), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() },
            { _, _, _ -> SettableFuture.create() })
        val gone = AudioEntity(id = 31, name = "gone", size = 10, path = File(app.filesDir, "rec").path + "/", extension = "m4a")
        try {
            assertTrue(DriveWorker(app, params).uploadItem(gone))
            assertTrue(gone in DriveWorker.failedItems)
        } finally {
            DriveWorker.running = false
            DriveWorker.failedItems.remove(gone)
        }
    }
}
