/*
 * Restores Drive files one at a time in a WorkManager job. doWork takes the first entry of the
 * shared driveFiles list that is neither started nor finished and checks free space. It then
 * streams the file's media through a ProgressOutputStream into a same-named file under the app's
 * external files folder and marks the entry finished. The companion holds the queue and the status
 * flags the screens read; downloadItems and queue are the same list object as driveFiles, and
 * pausedItems is the same object as pausedQueue. DownloadQueue fills, pauses and resumes entries
 * and starts the unique work when no pass is running, while cancel stops the loop by closing the
 * active stream.
 */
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
    /**
     * Set to the elapsed-realtime clock each time hasEnoughSpace runs.
     */
    var lastCheckTime = 0L

    /**
     * The flags are reset first so a previous pass's cancel or offline state cannot stop this one;
     * the loop ends when no unstarted, unfinished entry is left or when cancel is called.
     */
    override fun doWork(): Result {
        working = true
        isRunning = true
        offline = false
        isCancelled = false
        try {
            val drive = DriveWorker.getDriveService(applicationContext)
            while (!isCancelled) {
                // The pick is made under the driveFiles lock because DownloadQueue adds and
                // removes entries from other threads; started is set right after, so the next turn
                // skips this entry.
                val task = synchronized(driveFiles) { driveFiles.firstOrNull { !it.finished && !it.started } } ?: break
                task.started = true
                val localFile = File(applicationContext.getExternalFilesDir(null), task.file.name)
                // A skipped entry stays marked started, so later turns of this pass never pick it
                // again.
                if (!hasEnoughSpace(task)) {
                    skippedItems.add(task)
                    continue
                }
                // An unknown size counts as 0 bytes for the progress total.
                val total = task.file.getSize() ?: 0L
                val stream = ProgressOutputStream(FileOutputStream(localFile), total,
                    DownloadProgressHandler(0L, task, task.file, this, localFile))
                activeStream = stream
                try {
                    // use closes the file stream even when the download throws.
                    stream.use { drive.files().get(task.file.id).executeMediaAndDownloadTo(it) }
                } catch (e: java.io.IOException) {
                    // A failure caused by cancel, or by pauseDownload removing the entry and
                    // closing its stream, moves on to the next entry and skips finishDownload, so
                    // a paused entry stays unfinished; any other IOException goes to the outer
                    // catch.
                    if (isCancelled || synchronized(driveFiles) { task !in driveFiles }) continue else throw e
                }
                if (!task.finished) finishDownload(task, task.file, localFile)
            }
        } catch (e: java.io.IOException) {
            LogUtils2.log("DriveDownloadWorker --> $e")
            offline = true
            return Result.failure()
        } catch (e: Exception) {
            LogUtils2.log("DriveDownloadWorker --> $e")
            return Result.failure()
        } finally {
            // Runs on every exit so startQueueIfIdle can schedule a new pass and cancel no longer
            // sees a stream to close.
            activeStream = null
            working = false
            isRunning = false
        }
        return Result.success()
    }

    /**
     * Needs more usable bytes than the part still to fetch: a 50 MB file with a 20 MB offset needs
     * more than 30 MB free. With no external files folder, free space counts as 0 and the check
     * fails.
     */
    fun hasEnoughSpace(task: DriveTransfer): Boolean {
        lastCheckTime = SystemClock.elapsedRealtime()
        val free = applicationContext.getExternalFilesDir(null)?.usableSpace ?: 0L
        return free > (task.file.getSize() ?: 0L) - task.offset
    }

    /**
     * The percentage is over the sizes of every queued file; maxOf(1) keeps the divisor above zero
     * when no size is known. For example, 30 MB written of 120 MB queued shows 25. A
     * SecurityException from notify is logged and the notification is dropped.
     */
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

    /**
     * Posts the pair of file id and bytes written on a LiveEventBus channel.
     */
    fun postProgress(fileId: String, progress: Long) {
        LiveEventBus.SingletonHolder.instance.channelFor(StringDecoder.decode("", "")).postValue(fileId to progress)
    }

    /**
     * Marks the entry done and posts the file id on a LiveEventBus channel.
     */
    fun finishDownload(task: DriveTransfer, file: com.google.api.services.drive.model.File, localFile: File) {
        task.finished = true
        LogUtils2.log("DriveDownloadWorker --> ${file.name} saved to ${localFile.absolutePath}")
        LiveEventBus.SingletonHolder.instance.channelFor(StringDecoder.decode("", "")).postValue(file.id)
    }

    companion object {
        const val NOTIFICATION_ID = 20002

        /** Every file of the restore, finished ones included. */
        @JvmField
        val driveFiles = ArrayList<DriveTransfer>()

        @JvmField
        val downloadItems = driveFiles

        @JvmField
        val queue = driveFiles

        @JvmField
        val manualQueue = ArrayList<DriveTransfer>()

        @JvmField
        val localQueue = ArrayList<DriveTransfer>()

        /**
         * Entries taken out by pauseDownload; DownloadQueue.enqueue moves them back.
         */
        @JvmField
        val pausedQueue = ArrayList<DriveTransfer>()

        @JvmField
        val pausedItems = pausedQueue

        /** Files left out for lack of space. */
        @JvmField
        val skippedItems = ArrayList<DriveTransfer>()

        /**
         * Held per download so cancel and pauseDownload can close it from another thread.
         */
        @JvmField
        var activeStream: ProgressOutputStream? = null

        /**
         * True only while doWork runs; startQueueIfIdle schedules work only when it is false.
         */
        @JvmField
        var working = false

        /** What the restore check found (no file, no valid file, all restored). */
        @JvmField
        var state = app.drive.task.WorkerState.Other

        @JvmField
        var isRunning = false

        /** The last pass stopped on a network error. */
        @JvmField
        var offline = false

        /**
         * Set by cancel and cleared at the start of each doWork.
         */
        @JvmField
        var isCancelled = false

        @JvmField
        var retryAllowed = false

        @JvmField
        var scanning = false

        @JvmField
        var restoreRequested = false

        @JvmField
        var showListeningPreference = false

        @JvmStatic
        fun enqueue() {
            // With KEEP, a request made while a pass is pending or running is dropped; entries
            // added meanwhile are still picked up because the loop re-reads driveFiles on each
            // turn.
            WorkManager.getInstance(App.instance).enqueueUniqueWork(
                DriveDownloadWorker::class.java.name, ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(DriveDownloadWorker::class.java).build())
        }

        /**
         * scheduleSync, start and Launcher.start all schedule directly; startIfIdle and
         * kickOffOrJoinWhenIdle first check working.
         */
        @JvmStatic
        fun scheduleSync() = enqueue()

        @JvmStatic
        fun start() = enqueue()

        @JvmStatic
        fun startQueueIfIdle() = DownloadQueue.startQueueIfIdle()

        @JvmStatic
        fun startIfIdle() = startQueueIfIdle()

        @JvmStatic
        fun kickOffOrJoinWhenIdle() = startQueueIfIdle()

        @JvmStatic
        fun cancel() {
            // Closing the stream makes the running download throw, and the loop treats the error
            // as a cancel.
            isCancelled = true
            activeStream?.close()
            activeStream = null
            WorkManager.getInstance(App.instance).cancelUniqueWork(DriveDownloadWorker::class.java.name)
        }

        @JvmStatic
        fun hasNoFiles(): Boolean = driveFiles.isEmpty()

        /**
         * Counts finished entries still in driveFiles; skipped and paused files are not counted.
         */
        @JvmStatic
        fun downloadedCount(): Int = DownloadQueue.getCompletedCount()

        @JvmStatic
        fun totalCount(): Int = synchronized(driveFiles) { driveFiles.size }
    }

    object Launcher {
        @JvmStatic
        fun start() = enqueue()
    }

    object DownloadQueue {
        /** Queues the recordings in the Drive folders that have no local copy. */
        @JvmStatic
        fun refreshFileList() {
            val utils = voicerecorder.audiorecorder.voice.util.DriveSyncUtils
            // Cached folder ids are used first; if the lookup returns null, the refresh ends
            // without changes.
            val folderIds = utils.cachedFolderIds.ifEmpty { utils.findFolderIds(StringDecoder.decode("", "")) ?: return }
            val local = voicerecorder.audiorecorder.voice.room.AppDataBase.instance.getFirstDao().getAll().map { it.getFileName() }.toHashSet()
            val files = utils.findFiles(StringDecoder.decode("", ""), ArrayList(folderIds)) ?: return
            synchronized(driveFiles) {
                // A file is added only if no local recording has its name and no queued entry has
                // its id, so repeated refreshes do not duplicate entries.
                for (f in files) if (f.name !in local && driveFiles.none { it.file.id == f.id }) driveFiles.add(DriveTransfer(f, app.drive.task.DownloadState.INIT, 0))
            }
        }

        @JvmStatic
        fun enqueue(item: DriveTransfer) {
            synchronized(driveFiles) {
                // A resumed entry gets started cleared so the worker picks it again.
                if (pausedQueue.remove(item)) item.started = false
                if (item !in driveFiles) driveFiles.add(item)
            }
            startQueueIfIdle()
        }

        @JvmStatic
        fun startQueueIfIdle() {
            if (!working) enqueue()
        }

        /**
         * Returns false, doing nothing, when the entry is not queued; the stream is closed only
         * for an entry being downloaded, and the worker then moves on.
         */
        @JvmStatic
        fun pauseDownload(item: DriveTransfer): Boolean {
            val removed = synchronized(driveFiles) { driveFiles.remove(item) }
            if (removed) {
                pausedQueue.add(item)
                if (item.started && !item.finished) activeStream?.close()
            }
            return removed
        }

        /** Empties the queue; [all] also drops the paused and skipped files. */
        @JvmStatic
        fun reset(all: Boolean) {
            synchronized(driveFiles) { driveFiles.clear() }
            // reset(false) keeps the paused and skipped lists.
            if (all) {
                pausedQueue.clear()
                skippedItems.clear()
            }
        }

        @JvmStatic
        fun getCompletedCount(): Int = synchronized(driveFiles) { driveFiles.count { it.finished } }

        @JvmStatic
        fun getRemainingCount(): Int = synchronized(driveFiles) { driveFiles.count { !it.finished } }
    }
}
