package voicerecorder.audiorecorder.voice.drive

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.drive.task.DownloadState
import app.drive.task.DriveServiceProvider
import app.drive.task.DriveTransfer
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.model.File
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executors

// Job 31: a Drive recording queued for restore (DownloadQueue.enqueue, as the restore list's download button does)
// is downloaded from the local Drive server by DriveDownloadWorker into the app's files folder.
@RunWith(RobolectricTestRunner::class)
class DriveRestoreTest {
    @Test
    fun restoreDownloadsTheRecording() {
        val app = RuntimeEnvironment.getApplication()
        runCatching { WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build()) }
        val bytes = "restored audio".toByteArray()
        val file = DriveServiceProvider.getDriveService().files()
            .create(File().setName("restore.m4a"), ByteArrayContent("audio/mp4", bytes)).execute()

        DriveDownloadWorker.DownloadQueue.enqueue(DriveTransfer(file, DownloadState.INIT, 0))

        val local = java.io.File(app.getExternalFilesDir(null), "restore.m4a")
        val end = System.currentTimeMillis() + 15000
        // until the worker is done: its last event would otherwise reach the next test's main looper
        while (!(local.exists() && local.length() == bytes.size.toLong() && !DriveDownloadWorker.isRunning) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertArrayEquals(bytes, local.readBytes())
    }

    // A download paused while it runs (the list's pause button) and started again (its download button) is fetched.
    @Test
    fun pausedDownloadStartedAgainIsDownloaded() {
        val app = RuntimeEnvironment.getApplication()
        runCatching { WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build()) }
        val bytes = "resumed audio".toByteArray()
        val file = DriveServiceProvider.getDriveService().files()
            .create(File().setName("resumed.m4a"), ByteArrayContent("audio/mp4", bytes)).execute()
        val transfer = DriveTransfer(file, DownloadState.INIT, 0).apply { started = true } // the worker took it up
        synchronized(DriveDownloadWorker.driveFiles) { DriveDownloadWorker.driveFiles.add(transfer) }
        DriveDownloadWorker.DownloadQueue.pauseDownload(transfer)

        DriveDownloadWorker.DownloadQueue.enqueue(transfer)

        val local = java.io.File(app.getExternalFilesDir(null), "resumed.m4a")
        val end = System.currentTimeMillis() + 15000
        while (!(local.exists() && local.length() == bytes.size.toLong() && !DriveDownloadWorker.isRunning) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertArrayEquals(bytes, local.readBytes())
    }
}
