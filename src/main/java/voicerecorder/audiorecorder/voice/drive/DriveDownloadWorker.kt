package voicerecorder.audiorecorder.voice.drive

import android.content.Context
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.drive.task.DriveTransfer
import app.drive.task.ProgressOutputStream
import StringLookup.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import java.io.File
import java.io.FileOutputStream

/** Downloads the queued Drive files (restore), one at a time, into the recordings folder. */
class DriveDownloadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    var elapsedTime = 0L
    var lastCheckTime = 0L

    override fun doWork(): Result {
        working = true
        try {
            val drive = DriveWorker.getDriveService(applicationContext)
            while (true) {
                val task = synchronized(driveFiles) { driveFiles.firstOrNull { !it.finished && !it.started } } ?: break
                task.started = true
                val localFile = File(applicationContext.getExternalFilesDir(null), task.file.name)
                lastCheckTime = SystemClock.elapsedRealtime()
                if (!hasEnoughSpace(task)) break
                val total = task.file.getSize() ?: 0L
                val stream = ProgressOutputStream(FileOutputStream(localFile), total,
                    DownloadProgressHandler(0L, task, task.file, this, localFile))
                activeStream = stream
                stream.use { drive.files().get(task.file.id).executeMediaAndDownloadTo(it) }
                if (!task.finished) finishDownload(task, task.file, localFile)
            }
        } catch (e: Exception) {
            LogUtils2.log("DriveDownloadWorker --> $e")
            return Result.failure()
        } finally {
            activeStream = null
            working = false
        }
        return Result.success()
    }

    fun hasEnoughSpace(task: DriveTransfer): Boolean {
        lastCheckTime = SystemClock.elapsedRealtime()
        val free = applicationContext.getExternalFilesDir(null)?.usableSpace ?: 0L
        return free > (task.file.getSize() ?: 0L) - task.offset
    }

    fun showProgressNotification(progress: Long) {
        val channel = StringDecoder.decode("", "")
        val notification = NotificationCompat.Builder(applicationContext, channel)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setProgress(100, (progress * 100 / maxOf(1L, driveFiles.sumOf { it.file.getSize() ?: 0L })).toInt(), false)
            .setOnlyAlertOnce(true)
            .build()
        try {
            NotificationManagerCompat.from(applicationContext).notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            LogUtils2.log("DriveDownloadWorker --> $e")
        }
    }

    fun postProgress(fileId: String, progress: Long) {
        LiveEventBus.SingletonHolder.instance.channelFor(StringDecoder.decode("", "")).postValue(fileId to progress)
    }

    fun finishDownload(task: DriveTransfer, file: com.google.api.services.drive.model.File, localFile: File) {
        task.finished = true
        LogUtils2.log("DriveDownloadWorker --> ${file.name} saved to ${localFile.absolutePath}")
        LiveEventBus.SingletonHolder.instance.channelFor(StringDecoder.decode("", "")).postValue(file.id)
    }

    companion object {
        const val NOTIFICATION_ID = 20002

        @JvmField
        val driveFiles = ArrayList<DriveTransfer>()

        @JvmField
        var activeStream: ProgressOutputStream? = null

        @JvmField
        var working = false

        @JvmStatic
        val isRunning: Boolean
            get() = working

        @JvmStatic
        fun enqueue() {
            WorkManager.getInstance(App.instance).enqueueUniqueWork(
                DriveDownloadWorker::class.java.name, ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(DriveDownloadWorker::class.java).build())
        }

        @JvmStatic
        fun scheduleSync() = enqueue()
    }

    object DownloadQueue {
        @JvmStatic
        fun enqueue(item: DriveTransfer) {
            synchronized(driveFiles) { if (item !in driveFiles) driveFiles.add(item) }
            startQueueIfIdle()
        }

        @JvmStatic
        fun startQueueIfIdle() {
            if (!working) enqueue()
        }

        @JvmStatic
        fun pauseDownload(item: DriveTransfer): Boolean {
            val removed = synchronized(driveFiles) { driveFiles.remove(item) }
            if (removed && item.started && !item.finished) activeStream?.close()
            return removed
        }

        @JvmStatic
        fun getCompletedCount(): Int = synchronized(driveFiles) { driveFiles.count { it.finished } }

        @JvmStatic
        fun getRemainingCount(): Int = synchronized(driveFiles) { driveFiles.count { !it.finished } }
    }
}
