/*
 * Backs up recordings to a Drive folder from a WorkManager job, keeping the shared run state in
 * the companion object so UI callers and the upload listener can read and change it.
 * scheduleBackup checks settings, sign-in and network, builds the cached Drive client and enqueues
 * a one-time request. doWork then finds or creates the folder and uploads items one at a time
 * through uploadItem. When auto backup is on, it draws from autoQueue and the database's
 * backup-enabled records; otherwise it drains manualQueue first. progress counts attempted items
 * against the total, and updateNotification turns the byte totals into an ongoing progress
 * notification.
 */
package voicerecorder.audiorecorder.voice.drive

import android.accounts.Account
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.text.TextUtils
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import ae.NetworkChecker
import be.AppState
import ce.UploadStatusEvent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.InputStreamContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.googlecode.mp4parser.authoring.builder.a_2
import ge.RecordEntity
import i8.EventTracker
import ie.AccountManager
import ie.ActivityStack
import ie.AnalyticsLogger
import ie.AppConfig
import ie.BackupPaths
import ie.DebugLog
import ie.FileHelper
import ie.LiveDataBus
import ie.PreferenceHelper
import ie.QueueNotifier
import ie.StorageHelper
import ie.StorageSpace
import app.feedback.adapter.RunnableTask
import voicerecorder.audiorecorder.voice.App
import app.audio.chunk.AudioEntity
import java.util.concurrent.atomic.AtomicBoolean
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.EmptyActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.room.AppDataBase
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketException
import java.util.Collections
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import voicerecorder.audiorecorder.voice.service.DriveWorkerUploadListener

/**
 * Each WorkManager run gets its own instance, which publishes itself through currentWorker and
 * instance so companion methods can refresh its notification. Because folderId lives on the
 * instance, every run looks the folder up again.
 */
class DriveWorker(val context: Context, params: WorkerParameters) :
    Worker(context, params) {
    /**
     * Process-wide state shared by workers, the upload listener and UI callers. The lists are
     * plain ArrayLists, and only some of the accesses below lock allItems.
     */
    companion object {
        /**
         * Used both to post and to cancel the progress notification; the content intent's request
         * code uses the same value.
         */
        private const val UPLOAD_PROGRESS_ID = 40000
        /**
         * Set true by uploadItem and cleared when doWork finishes a pass. While it is false, the
         * queue-editing methods schedule a new run instead of editing allItems; while it is true,
         * scheduleBackup returns without enqueuing.
         */
        var running = false
        /**
         * Keeps doWork runs from overlapping. It is set under the companion lock on entry and
         * cleared before each later return.
         */
        var working = false
        var currentWorker: DriveWorker? = null
        var driveService: Drive? = null
        /**
         * The listener sets this when an upload initiates so that onFailure can close its stream;
         * cleanupUpload and onFailure clear it.
         */
        var uploadContent: InputStreamContent? = null
        /**
         * The record currently being sent. updateNotification counts its bytes in flight, and
         * getCurrentUploadId reports its id.
         */
        var currentUpload: RecordEntity? = null
        /**
         * Records skipped in the current run because no file could be produced or opened. The list
         * is cleared at each run start and by refreshQueue, and the auto pass excludes these
         * records when picking its next item, so a skipped record is not retried in the same run.
         */
        @JvmField val failedItems = ArrayList<RecordEntity>()

        /**
         * Once this is true, later 403 errors with the matching reason skip the event and the
         * forbidden-state update; nothing here resets it.
         */
        var forbiddenNotified = false
        /**
         * Reset at the start of each doWork, so isInterrupted only describes the latest run.
         */
        var socketFailed = false
        /**
         * Set when copying a content-URI recording yields no file. At the end of the run it flags
         * AppState and asks a live MainActivity to refresh its backup state.
         */
        var needsUiRefresh = false
        /**
         * Each call checks all three conditions: a signed-in account, Drive permission and an
         * available network. A false result blocks both scheduling and doWork.
         */
        fun canSync(context: Context): Boolean {
            val account = GoogleSignIn.getLastSignedInAccount(context.applicationContext)
            return account != null && AccountManager.hasDrivePermission(account)
                    && NetworkChecker.isAvailable()
        }


        /**
         * The client is built only on the first call while driveService is null. Later calls
         * return that same instance, whichever account is signed in by then.
         */
        fun getDriveService(context: Context): Drive {
            val appContext = context.applicationContext
            if (driveService == null) {
                val account = GoogleSignIn.getLastSignedInAccount(appContext)
                    ?: error(a_2.d("IWUFdRtyDGROdgZsE2VPdwZzEW5HbDMu", "testflag"))
                val credential = GoogleAccountCredential.usingOAuth2(
                    appContext, Collections.singleton(a_2.d("G3QAcAE6Ri8ZdxAuAW8AZwtlUHBbc3FjG21KYQZ0HC8Xch12Fy4PaQJl", "testflag"))).apply {
                    // Uses the signed-in account's Android Account when it has one; otherwise it
                    // builds one from AccountManager.getAccountName().
                    setSelectedAccountName((account.account
                        ?: Account(AccountManager.getAccountName(), a_2.d("EG8ZLhVvBmcCZQ==", "testflag"))).name)
                }
                driveService = Drive.Builder(
                    NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                    .setApplicationName(a_2.d("JlIRYx1yDWVy", "testflag"))
                    .setRootUrl(System.getProperty("drive.rootUrl") ?: Drive.DEFAULT_ROOT_URL).build()
            }
            return driveService!!
        }

        /**
         * Returns silently while an upload is running, when backup is disabled, or when canSync
         * fails. It builds the client on the calling thread before enqueuing, so the worker finds
         * it cached.
         */
        fun scheduleBackup(context: Context) {
            if (running) return
            if (!AppConfig.isBackupEnabled()) {
                return
            }
            val appContext = context.applicationContext
            if (canSync(appContext)) {
                getDriveService(appContext)
                // WorkRequest.Builder tags each request with the worker class name, which is the
                // tag that cancel() later uses.
                val request = OneTimeWorkRequest.Builder(DriveWorker::class.java).build()
                WorkManager.getInstance(appContext).enqueue(request)
            }
        }

        /**
         * x counts items done or attempted and y counts the total. For example, refreshQueue on 5
         * items with 2 uploaded gives x=2, y=5. During doWork, x rises once per attempt, including
         * skipped items.
         */
        val progress = Point(0, 0)
        /**
         * Records queued explicitly; the manual pass takes them from the front and removes each
         * one after a true result.
         */
        val manualQueue = ArrayList<RecordEntity>()
        /**
         * Consulted first by the auto pass, front first; an entry leaves the list after a true
         * result.
         */
        val autoQueue = ArrayList<RecordEntity>()
        /**
         * The run's working list, rebuilt at each run start; the notification byte totals come
         * from it.
         */
        val allItems = ArrayList<RecordEntity>()

        /**
         * Returns -1 while no upload has initiated, or after cleanupUpload or onFailure has
         * cleared currentUpload.
         */
        fun getCurrentUploadId(): Long {
            return currentUpload?.id ?: -1L
        }

        /**
         * The fraction from 0.0 to 1.0 reported by MediaHttpUploader for the upload in flight;
         * updateNotification multiplies it by that record's size.
         */
        var uploadProgress = 0.0
        /**
         * With delay=true, the rebuild is posted through QueueNotifier to run later as
         * refreshQueue(false). Both calls while running post the same event, so a delayed refresh
         * posts it twice.
         */
        fun refreshQueue(delay: Boolean) {
            if (!running) {
                scheduleBackup(App.instance)
                return
            }
            if (delay) {
                QueueNotifier.post { refreshQueue(false) }
            } else {
                // Drops entries whose backup was turned off, clears failedItems, and recounts. For
                // example, 6 entries, one disabled and 2 uploaded, gives x=2, y=5.
                val reloaded = allItems.filter { it.isBackupEnabled() }
                allItems.clear()
                allItems.addAll(reloaded)
                failedItems.clear()
                progress.x = allItems.filter { it.uploaded }.size
                progress.y = allItems.size
                currentWorker?.updateNotification()
            }
            EventTracker.post("HXUZQxphB2dl", "testflag", LiveDataBus.instance, null)
        }

        /**
         * Deletion and insertion happen under the allItems lock because doWork and
         * updateNotification read the list from the worker thread.
         */
        fun updateQueueItem(newEntity: RecordEntity, delete: Boolean) {
            if (!running) {
                scheduleBackup(App.instance)
                return
            }
            synchronized(allItems) {
                if (delete) {
                    if (allItems.contains(newEntity)) {
                        // Looks the stored entry up by id, so that the stored uploaded flag, not
                        // the caller's copy, decides whether x also drops.
                        val oldItem = allItems.first { it.id == newEntity.id }
                        // Removing an uploaded entry from x=3, y=5 gives x=2, y=4; removing a
                        // pending one gives x=3, y=4.
                        if (oldItem.uploaded) {
                            allItems.remove(oldItem)
                            progress.x--
                            progress.y--
                        } else {
                            allItems.remove(oldItem)
                            progress.y--
                        }
                    }
                } else {
                    // Only records not yet uploaded are added, at the front, and y grows by one.
                    if (!newEntity.uploaded) {
                        allItems.add(0, newEntity)
                        progress.y++
                    }
                }
            }
            currentWorker?.updateNotification()
        }


        /**
         * Four cases. If the old entry is absent, the new one is put in front and y is reset to
         * the list size. Uploaded with movePriority swaps the entry to the front and lowers x,
         * leaving y as is. Without movePriority, the new entry is added beside the old and y
         * rises. Pending with movePriority swaps without changing counts.
         */
        fun replaceQueueItem(oldEntity: RecordEntity, newEntity: RecordEntity, movePriority: Boolean) {
            if (!running) {
                scheduleBackup(App.instance)
                return
            }
            if (!allItems.contains(oldEntity)) {
                allItems.add(0, newEntity)
                progress.y = allItems.size
            } else {
                val oldItem = allItems.first { it.id == oldEntity.id }
                if (oldItem.uploaded) {
                    if (movePriority) {
                        allItems.remove(oldItem)
                        allItems.add(0, newEntity)
                        progress.x--
                    } else {
                        allItems.add(0, newEntity)
                        progress.y++
                    }
                } else {
                    if (movePriority) {
                        allItems.remove(oldItem)
                        allItems.add(0, newEntity)
                    } else {
                        allItems.add(0, newEntity)
                        progress.y++
                    }
                }
            }
            currentWorker?.updateNotification()
        }
        /**
         * Type 1 logs two events and shows the internet-error toast. Type 3 logs one event. Any
         * other type only writes the debug log. In every case, the current upload's stream is
         * closed and the upload fields are cleared.
         */
        fun onFailure(context: Context, failureType: Int) {
            DebugLog.log(a_2.d("Gm4AZQByHHAaVRdsCWFk", "testflag"))
            when (failureType) {
                1 -> {
                    AnalyticsLogger.logEvent(App.instance, a_2.d("MWEXawdwO2Vj", "testflag"),
                        a_2.d("NWEdbC1OBk4LdBBvFGs=", "testflag"))
                    AnalyticsLogger.logEvent(App.instance, a_2.d("MWEXawdwOmUadA5uAXM=", "testflag"),
                        a_2.d("PW86ZQZ3BnIFXyVhBWsacDh0XmFBdA==", "testflag"))
                    FileHelper.showToast(
                        context.getString(R.string.urecorder_internet_error_paused_gpt),
                        false, false, R.drawable.ic_notice_white, 4)
                }
                3 -> {
                    AnalyticsLogger.logEvent(App.instance, a_2.d("MWEXawdwO2Vj", "testflag"),
                        a_2.d("NWEdbC1UHHIATwFm", "testflag"))
                }
            }
            // uploadContent holds the stream the listener registered at initiation, so the stream
            // being read by the running request is the one closed.
            uploadContent?.inputStream?.close()
            uploadContent = null
            currentUpload = null
        }


        /**
         * Mirrors currentWorker; doWork sets and clears both together.
         */
        @JvmField var instance: DriveWorker? = null
        /**
         * queue and the five names after it all point to the manualQueue list object, so adding
         * through any of them feeds the manual pass.
         */
        @JvmField val queue = manualQueue
        @JvmField val uploadQueue = queue
        @JvmField val pendingTasks = queue
        @JvmField val pendingUploads = queue
        @JvmField val pendingItems = queue
        @JvmField val taskQueue = queue
        /**
         * uploadAudios is the same list object as cachedAudios.
         */
        @JvmField val cachedAudios = ArrayList<AudioEntity>()
        @JvmField val uploadAudios = cachedAudios
        @JvmField val pendingList = ArrayList<AudioEntity>()
        @JvmField val skippedList = ArrayList<AudioEntity>()
        /**
         * The same list object as skippedList.
         */
        @JvmField val skippedItems = skippedList
        @JvmField val completedItems = ArrayList<AudioEntity>()
        @JvmField val retryItems = ArrayList<AudioEntity>()
        @JvmField var currentAudio: AudioEntity? = null
        @JvmField var currentEntity: AudioEntity? = null
        @JvmField var currentRecord: AudioEntity? = null
        @JvmField var currentRecording: AudioEntity? = null
        @JvmField var currentItem: AudioEntity? = null
        @JvmField var current: AudioEntity? = null
        @JvmField var currentTask: AudioEntity? = null
        @JvmField var shareLinkEntity: AudioEntity? = null
        @JvmField var pendingAudio: AudioEntity? = null
        @JvmField var pendingRestore: AudioEntity? = null
        @JvmField val isBusy = AtomicBoolean(false)
        @JvmField val isWaiting = AtomicBoolean(false)
        @JvmField val isBlocked = AtomicBoolean(false)
        @JvmField var isPendingSync = false
        @JvmField var isCacheLoaded = false
        @JvmField var syncEnabled = true
        @JvmField var firstRun = true
        @JvmField var uploadsSettled = false
        @JvmField var hasSharedLinks = false
        @JvmField var networkState = 0
        @JvmField var pendingState = 0
        @JvmField var operation: Operation? = null
        @JvmField val chunkManager = Queue
        val isSyncEnabled get() = syncEnabled
        /**
         * True while items are uploading or while a doWork run is active.
         */
        val isScheduled get() = running || working
        @JvmStatic val isRunning get() = running
        /** The backup screens' names for the run state and its x of y progress. */
        @JvmStatic var isSyncing by ::running
        val hasSpaceInfo get() = running
        /**
         * Returns the progress Point itself, so readers see later updates and any write changes
         * the live counts.
         */
        val spaceInfo get() = progress
        /** The last run ended on the connection-abort SocketException. */
        val isInterrupted get() = socketFailed

        /**
         * All three return getCurrentUploadId().
         */
        fun currentAudioId() = getCurrentUploadId()
        fun currentId() = getCurrentUploadId()
        fun defaultAudioId() = getCurrentUploadId()
        /**
         * This and every no-argument alias below go through scheduleBackup with App.instance, so
         * the same running, setting and canSync checks apply.
         */
        fun start() = scheduleBackup(App.instance)
        fun enqueue() = start()
        fun schedule() = start()
        fun sync() = start()
        fun startSync() = start()
        fun enqueueSync() = start()
        fun scheduleSync() = start()
        fun syncToDriveDelay() = start()
        fun initialize() = start()
        /**
         * Asks for the delayed form of refreshQueue.
         */
        fun requestRefresh() = refreshQueue(true)
        /**
         * Skips a record already in the queue (by equals). If a manual pass is running, start()
         * does nothing, but that pass reads manualQueue.firstOrNull after each successful upload,
         * so it still reaches the new record.
         */
        fun enqueue(audio: AudioEntity) { if (audio !in queue) queue.add(audio); start() }
        fun enqueueUpload(audio: AudioEntity) = enqueue(audio)
        /**
         * Queues the record only when upload is true.
         */
        fun enqueueUploadWithInfo(upload: Boolean, info: Any?, audio: AudioEntity, autoSave: Boolean) { if (upload) enqueue(audio) }
        fun upload(audios: List<AudioEntity>) { audios.forEach { if (it !in queue) queue.add(it) }; start() }
        /**
         * delete=true removes the record from the manual queue; otherwise the record is queued and
         * a run is started.
         */
        fun syncAudio(audio: AudioEntity, delete: Boolean) = if (delete) cancelWork(audio) else enqueue(audio)
        /**
         * Removes every manual-queue entry with that id. An upload already in progress is not
         * stopped.
         */
        fun cancelWork(audio: AudioEntity) { queue.removeAll { it.id == audio.id } }
        fun onAudioDeleted(audio: AudioEntity) = cancelWork(audio)
        fun removeFiles(audios: List<AudioEntity>) = audios.forEach(::cancelWork)
        /**
         * True only when toDrive is set and syncEnabled is on.
         */
        fun shouldBackUp(audio: Any?, toDrive: Boolean) = toDrive && syncEnabled
        fun handleTrimmed(backUp: Boolean, old: Any?, audio: AudioEntity, toDrive: Boolean) { if (backUp) enqueue(audio) }
        fun setOperation(op: Operation) { operation = op }
        /**
         * Only SYNC_TURN_OFF has an effect.
         */
        fun sendAction(action: SyncAction) { if (action == SyncAction.SYNC_TURN_OFF) stopSync() }
        /**
         * Clears syncEnabled, then empties the manual queue and cancels queued work through
         * cancel().
         */
        fun stopSync() { syncEnabled = false; cancel() }
        /**
         * Cancels all requests carrying the worker class-name tag that WorkRequest.Builder adds,
         * after emptying manualQueue.
         */
        fun cancel() { queue.clear(); WorkManager.getInstance(App.instance).cancelAllWorkByTag(DriveWorker::class.java.name) }

    }

    /**
     * The Drive id of the backup folder. checkFolder sets it, and uploadItem uses it as each
     * file's parent; empty means doWork stops.
     */
    var folderId: String? = null

    fun refresh() = refreshQueue(false)
    fun cancelBackup() = cancel()

    enum class Reason { NO_NETWORK, NOT_ALLOWED_IN_MOBILE }
    enum class CancelReason { ACCOUNT }
    enum class SyncAction { SYNC_TURN_OFF }
    enum class Operation { DELETE }
    /**
     * Queue, SyncQueue, Scheduler, Launcher and Uploader only forward to the companion methods
     * above.
     */
    object Queue {
        @JvmStatic fun enqueue(audio: AudioEntity) = DriveWorker.enqueue(audio)
        @JvmStatic fun stop() = cancel()
    }
    object SyncQueue {
        @JvmStatic fun enqueue(audio: AudioEntity) = DriveWorker.enqueue(audio)
        @JvmStatic fun flush() = DriveWorker.start()
    }
    object Scheduler {
        @JvmStatic fun start() = DriveWorker.start()
        /**
         * Only clears syncEnabled; it neither cancels queued work nor clears any queue.
         */
        @JvmStatic fun pause(reason: Reason) { syncEnabled = false }
        /**
         * Turns syncing back on, then goes through the usual scheduleBackup checks.
         */
        @JvmStatic fun resume() { syncEnabled = true; DriveWorker.start() }
        @JvmStatic fun cancel(reason: CancelReason) = DriveWorker.cancel()
    }
    object Launcher {
        @JvmStatic fun startUpload() = start()
    }
    object Uploader {
        @JvmStatic fun upload(audio: AudioEntity) = enqueue(audio)
    }
    object ConnectionChecker {
        @JvmStatic fun isConnected() = NetworkChecker.isAvailable()
    }

    /**
     * Runs only while folderId is empty. It first pages through list results for a matching folder
     * and takes the first hit. If that finds nothing or fails, it creates the folder. Any failure
     * leaves folderId empty, which makes doWork return failure.
     */
    private fun checkFolder() {
        if (folderId.isNullOrEmpty()) {
            DebugLog.log(a_2.d("N3IddhdXBnIFZRUgSy1RIARoVGNZIApSEWMKchdlBiAVbxhkF3JJZRZpFHRz", "testflag"))
            var pageToken: String? = null
            try {
                while (true) {
                    // Sign-in is checked before each page, so a sign-out between pages ends the
                    // lookup.
                    if (GoogleSignIn.getLastSignedInAccount(context) == null) {
                        DebugLog.log(a_2.d("N3IddhdXBnIFZRUgSy1RIARoVGNZIDlvGGQAclNlDGkAdAcgFGEAbBtyAixGbABnCHV0",
                            "testflag"))
                        break
                    }
                    // Each pass fetches one page of results, continuing from pageToken.
                    val result = getDriveService(context).files().list()
                        .setQ(a_2.d("HmkZZSZ5GWVTJwZwFmwGYwZ0WG9cLyluEC4CbxxnGGVeYQRwAS4PbwJkAnJBIA5uAyBfYV9lfz1UJzBSFmMbchdlBidSYQdkTnQVYRVoCmRHPRFmU2wsZQ==",
                            "testflag"))
                        .setSpaces(a_2.d("F3IddmU=", "testflag"))
                        .setPageToken(pageToken)
                        .execute()
                    val files = result.files
                    // The first file on the first non-empty page wins; later pages are not read.
                    if (files != null && !files.isEmpty()) {
                        folderId = files[0].id
                        DebugLog.log("DriveWorker --> " +
                                "folder exists, id = $folderId")
                        break
                    }
                    // A null nextPageToken means every page has been read without a match.
                    pageToken = result.nextPageToken
                    if (pageToken == null) {
                        break
                    }
                }
            } catch (ue: UserRecoverableAuthIOException) {
                ue.printStackTrace()
                AccountManager.requestReauthorization()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached with an empty folderId after no match or after a lookup error, so the lookup
            // never creates a second folder when it already found one.
            if (folderId.isNullOrEmpty()) {
                try {
                    val metadata = com.google.api.services.drive.model.File()
                    metadata.setName(a_2.d("JlIRYx1yDWVy", "testflag"))
                    metadata.setMimeType(a_2.d("EnAEbBtjCHQHbwkvEG4LLgBvXmdeZXJhBHAWLhVvGGQWcg==", "testflag"))
                    if (GoogleSignIn.getLastSignedInAccount(context) == null) {
                        DebugLog.log(a_2.d("N3IddhdXBnIFZRUgSy1RIARyVGFGZX9mG2wBZQEgEmEabAFyFyxJbAFnCHV0",
                            "testflag"))
                    } else {
                        val result = getDriveService(context).files().create(metadata)
                            .setFields(a_2.d("GmQ=", "testflag"))
                            .execute()
                        folderId = result.id
                        DebugLog.log(a_2.d("N3IddhdXBnIFZRUgSy1RIARyVGFGZX9mG2wBZQEgB3UQYxFzcw==", "testflag"))
                    }
                } catch (ge: GoogleJsonResponseException) {
                    ge.printStackTrace()
                    DebugLog.log("DriveWorker --> createFolder: $ge")
                } catch (e: Exception) {
                    e.printStackTrace()
                    DebugLog.log("DriveWorker --> createFolder: $e")
                }
            }
        }
    }

    /**
     * Refuses to start while another run is working, or when canSync or the folder step fails. In
     * auto mode it reloads allItems from the database and uploads until nothing is left or
     * uploadItem returns false. Otherwise it drains manualQueue, then runs the auto pass if auto
     * backup is on by then. Finally it clears running, working and the notification and returns
     * success.
     */
    override fun doWork(): Result {
        currentWorker = this
        instance = this
        // DriveWorker here is the companion object, so two workers in the same process serialize
        // their check and set of working.
        synchronized(DriveWorker) {
            if (working) {
                return Result.failure()
            }
            working = true
        }
        // Reset before canSync, so a refused run still clears the previous run's flag.
        socketFailed = false
        if (!canSync(context)) {
            working = false
            return Result.failure()
        }
        // folderId starts null on each new instance, so every run checks Drive for the folder.
        checkFolder()
        if (folderId.isNullOrEmpty()) {
            working = false
            return Result.failure()
        }
        // Re-read at each decision point below, so toggling auto backup mid-run changes which
        // records are picked next.
        if (AppConfig.isAutoBackupEnabled()) {
            allItems.clear()
            // Only backup-enabled records from the database form the run's list; progress starts
            // at 0 of their count, even if some are already uploaded.
            allItems.addAll(
                AppDataBase.instance.getFirstDao().getAll().filter { it.isBackupEnabled() })
            failedItems.clear()
            progress.x = 0 //completed
            progress.y = allItems.size
            // Items the user pushed into autoQueue come before the first database record not yet
            // uploaded.
            var item = autoQueue.firstOrNull() ?:
            allItems.firstOrNull { it.uploaded.not() }
            if (item != null) {
                AnalyticsLogger.logEvent(context, a_2.d("MWEXawdwO2Vj", "testflag"),
                    a_2.d("IHQVcnQ=", "testflag"))
            }
            var uploadResult = true
            // uploadItem returns true both after a real upload and after skipping a record, so
            // only a hard failure stops the loop.
            while (item != null && uploadResult) {
                updateNotification()
                uploadResult = uploadItem(item)
                // Counts the attempt whether or not it worked. For example, with 3 items where the
                // second returns false, the loop ends at x=2.
                progress.x++
                if (uploadResult) {
                    autoQueue.remove(item)
                    // If auto backup was turned off mid-run, only entries left in autoQueue are
                    // taken.
                    item = if (AppConfig.isAutoBackupEnabled()) {
                        autoQueue.firstOrNull()
                            ?: synchronized(allItems) { allItems.firstOrNull { it.uploaded.not() && it.isBackupEnabled() && it !in failedItems } }
                    } else {
                        autoQueue.firstOrNull()
                    }
                }
                DebugLog.log("auto backup queue：" +
                        autoQueue.joinToString { it.getFileName() })
            }
            // Logs the run's outcome event pair or the failure event.
            uploadResult = if (uploadResult) {
                AnalyticsLogger.logEvent(context, a_2.d("MWEXawdwO2Vj", "testflag"), a_2.d("N28aZQ==", "testflag"))
                AnalyticsLogger.logEvent(context, a_2.d("MWEXawdwO2Vj", "testflag"), a_2.d("N28aZS1BHHRv", "testflag"))
                true
            } else {
                AnalyticsLogger.logEvent(context, a_2.d("MWEXawdwO2Vj", "testflag"), a_2.d("NWEdbA==", "testflag"))
                false
            }
            // Lets scheduleBackup enqueue again and sends queue edits back to scheduling.
            running = false
            DebugLog.log(a_2.d("BnAYbxNkKm8DcAtlEmU=", "testflag"))
            EventTracker.post("BnAYbxNkKm8DcAtlEmU=", "testflag", LiveDataBus.instance, null)
        } else {
            allItems.clear()
            // The manual run's list is a copy of manualQueue, so y is the number of queued
            // records.
            allItems.addAll(manualQueue)
            failedItems.clear()
            progress.x = 0 //completed
            progress.y = allItems.size
            var item = manualQueue.firstOrNull()
            if (item != null) {
                AnalyticsLogger.logEvent(context, a_2.d("MWEXawdwO2Vj", "testflag"), a_2.d("IHQVcnQ=", "testflag"))
            }
            var uploadResult = true
            while (item != null && uploadResult) {
                updateNotification()
                uploadResult = uploadItem(item)
                progress.x++
                if (uploadResult) {
                    // After any true result, including a skipped record, the matching allItems
                    // entry is marked uploaded, so the auto pass that may follow does not pick it
                    // again.
                    synchronized(allItems) { allItems.firstOrNull { it.id == item!!.id }?.uploaded = true }
                    manualQueue.remove(item)
                    item = manualQueue.firstOrNull()
                }
                DebugLog.log("manu backup queue：" +
                        manualQueue.joinToString { it.getFileName() })
            }
            // Checked again here, so the auto pass only runs if auto backup was enabled while the
            // manual pass ran.
            if (AppConfig.isAutoBackupEnabled()) {
                var item = autoQueue.firstOrNull()
                    ?: synchronized(allItems) { allItems.firstOrNull { it.uploaded.not() } }
                while (item != null && uploadResult) {
                    updateNotification()
                    uploadResult = uploadItem(item)
                    progress.x++
                    if (uploadResult) {
                        if (autoQueue.contains(item)) {
                            autoQueue.remove(item)
                        }
                        item = if (AppConfig.isAutoBackupEnabled()) {
                            autoQueue.firstOrNull()
                                ?: synchronized(allItems) { allItems.firstOrNull { it.uploaded.not() && it.isBackupEnabled() && it !in failedItems } }
                        } else {
                            autoQueue.firstOrNull()
                        }
                    }
                    DebugLog.log("auto backup queue：" +
                            autoQueue.joinToString { it.getFileName() })
                }
                // If the manual pass failed, the auto loop never ran, so this logs the failure
                // event.
                uploadResult = if (uploadResult) {
                    AnalyticsLogger.logEvent(context, a_2.d("MWEXawdwO2Vj", "testflag"),
                        a_2.d("N28aZQ==", "testflag"))
                    AnalyticsLogger.logEvent(context, a_2.d("MWEXawdwO2Vj", "testflag"),
                        a_2.d("N28aZS1BHHRv", "testflag"))
                    true
                } else {
                    AnalyticsLogger.logEvent(context, a_2.d("MWEXawdwO2Vj", "testflag"),
                        a_2.d("NWEdbA==", "testflag"))
                    false
                }
                running = false
                DebugLog.log(a_2.d("BnAYbxNkKm8DcAtlEmU=", "testflag"))
                EventTracker.post("BnAYbxNkKm8DcAtlEmU=", "testflag", LiveDataBus.instance, null)
            } else {
                // The manual-only run logs a different completion event from the auto runs.
                if (uploadResult) {
                    AnalyticsLogger.logEvent(
                        context,
                        a_2.d("MWEXawdwO2Vj", "testflag"),
                        a_2.d("N28aZQ==", "testflag")
                    )
                    AnalyticsLogger.logEvent(
                        context,
                        a_2.d("MWEXawdwO2Vj", "testflag"),
                        a_2.d("N28aZS1NCG4bYWw=", "testflag")
                    )
                } else {
                    AnalyticsLogger.logEvent(context, a_2.d("MWEXawdwO2Vj", "testflag"), a_2.d("NWEdbA==", "testflag"))
                }
                running = false
                DebugLog.log(a_2.d("BnAYbxNkKm8DcAtlEmU=", "testflag"))
                EventTracker.post("BnAYbxNkKm8DcAtlEmU=", "testflag", LiveDataBus.instance, null)
            }
        }
        // Removes the progress notification whatever the outcome of the passes.
        val manager = context.getSystemService(
            a_2.d("HW8AaRRpCmEaaQhu", "testflag")) as NotificationManager
        manager.cancel(UPLOAD_PROGRESS_ID)
        currentWorker = null
        instance = null
        working = false
        // Reported once per run, then the flag is reset for the next run.
        if (needsUiRefresh) {
            needsUiRefresh = false
            AppState.recordsChanged = true
            if (MainActivity.isAlive()) {
                (ActivityStack.topActivity() as? MainActivity)?.refreshBackupState()
            }
        }
        return Result.success()
    }

    fun notifyQueueChanged() = updateNotification()

    /**
     * Builds a byte-based progress bar from allItems. done adds the uploaded entries' sizes to the
     * in-flight share of currentUpload. For example, 2,048,000 bytes uploaded, a 1,024,000-byte
     * file at 0.5 and 4,096,000 in all gives done 2,560,000 of 4,096,000.
     */
    fun updateNotification() {
        val completed = synchronized(allItems) { allItems.filter { it.uploaded }.sumOf { it.size } }
        val count = synchronized(allItems) { allItems.sumOf { it.size } } //include is processing item
        val done = completed + ((currentUpload?.size ?: 0L) * uploadProgress).toLong()
        DebugLog.log("drive notification: " +
                "${progress.x}, ${progress.y}, $done, $count")
        val manager =
            context.getSystemService(a_2.d("HW8AaRRpCmEaaQhu", "testflag")) as NotificationManager
        val appName = context.getString(R.string.urecorder_app_name)

        // The channel is created once, on API 26 and later, and stays silent: no sound, lights,
        // vibration or badge.
        if (PreferenceHelper.isAtLeastO()) {
            if (NotificationManagerCompat.from(context)
                    .getNotificationChannel(a_2.d("F3IddhdfCmgPbgllCklk", "testflag")) == null) {
                val channel = NotificationChannel(a_2.d("F3IddhdfCmgPbgllCklk", "testflag"),
                    appName, NotificationManager.IMPORTANCE_DEFAULT)
                channel.setSound(null, null)
                channel.enableLights(false)
                channel.enableVibration(false)
                channel.setShowBadge(false)
                // Bubbles are turned off only on API 29 and later, where setAllowBubbles exists.
                if (PreferenceHelper.isAtLeastQ()) {
                    channel.setAllowBubbles(false)
                }
                manager.createNotificationChannel(channel)
            }
        }
        val builder = NotificationCompat.Builder(context, a_2.d("F3IddhdfCmgPbgllCklk", "testflag"))
        builder.setSmallIcon(R.drawable.ic_notification)
        builder
            .setContentIntent(PendingIntent.getActivity(context, 40000,
                Intent(context, EmptyActivity::class.java)
                    .putExtra(a_2.d("EGwdYxlOBnQHZg5jB3QGbwlfVXJbdmU=", "testflag"), true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), FileHelper.pendingIntentFlags()))
        builder.setContentTitle(context.getString(R.string.sync_progress))

        builder.setPriority(1)
        builder.setVisibility(0)
        // Divided by 1024 so byte totals fit in an Int. The example above shows as 2500 of 4000.
        builder.setProgress((count / 1024).toInt(), (done / 1024).toInt(), false)
        // Ongoing, so the user cannot swipe it away while the run is active; doWork cancels it at
        // the end.
        builder.setOngoing(true)
        builder.setShowWhen(false)

        val notification = builder.build()
        manager.notify(UPLOAD_PROGRESS_ID, notification)
    }

    /**
     * Only a copy made from a content-URI recording is deleted; a directly uploaded file stays in
     * place.
     */
    fun cleanupUpload(entity: RecordEntity, file: File) {
        uploadContent = null
        currentUpload = null
        if (StorageHelper.isContentUri(entity.path)) {
            file.delete()
        }
    }

    /**
     * Status 1 is posted when an upload initiates, 2 after a recorded completion and 3 on each
     * failure path. Completion always reaches its own channel. Every status goes to the main
     * screen's channel when MainActivity is on top in the foreground; otherwise the change is only
     * flagged in AppState.
     */
    fun postStatus(entity: RecordEntity, status: Int) {
        if (status == 2) {
            DebugLog.log(a_2.d("BnAYbxNkOnUNYwJzcw==", "testflag"))
            LiveDataBus.instance.with(a_2.d("BnAYbxNkOnUNYwJzcw==", "testflag"))
                .postValue(UploadStatusEvent(entity, status))
        }
        if (App.isForeground) {
            val activity = ActivityStack.topActivity()
            if (activity?.javaClass == MainActivity::class.java) {
                LiveDataBus.instance.with(a_2.d("BnAYbxNkIG4Ibw==", "testflag"))
                    .postValue(UploadStatusEvent(entity, status))
            } else {
                AppState.uploadStateChanged = true
            }
        }
    }

    /**
     * Returns true to move on to the next record, including when this record was skipped and added
     * to failedItems. Returns false to stop the run, which happens on sign-out, auth, API or most
     * I/O errors, or when backup has been disabled.
     */
    fun uploadItem(item: RecordEntity): Boolean {
        var success = true
        running = true
        DebugLog.log(a_2.d("BnAYbxNkOnQPcnQ=", "testflag"))
        EventTracker.post("BnAYbxNkOnQPcnQ=", "testflag", LiveDataBus.instance, null)
        // A content-URI recording cannot be read as a File, so it is first copied into the backup
        // folder under its file name, provided there is room for item.size.
        val file = if (StorageHelper.isContentUri(item.path)) {
            try {
                DebugLog.log(
                    "DriveWorker --> move ${item.getFullPath()} to backup folder")
                if (StorageSpace.hasEnoughSpace(item.size, true)) {
                    //copy to backup folder
                    val newFilename = item.getFileName()
                    val backup = BackupPaths.backupDir
                    val backupDir = File(backup)
                    if (!backupDir.exists()) {
                        backupDir.mkdirs()
                    }
                    val backupPath = backup + newFilename
                    var backupFile = File(backupPath)
                    // An existing copy with the same name is deleted first, so a stale file is
                    // never uploaded.
                    if (backupFile.exists()) {
                        backupFile.delete()
                    }
                    backupFile.createNewFile()
                    val inputStream = FileHelper.openInputStream(App.instance, item.path, newFilename)
                    if (inputStream != null) {
                        inputStream.use { input ->
                            FileOutputStream(backupPath).use { outputStream -> input.copyTo(outputStream) }
                        }
                        backupFile = File(backupPath)
                        if (backupFile.exists()) {
                            DebugLog.log(a_2.d("N3IddhdXBnIFZRUgSy1RIApvR2UScypjF2UWcw==", "testflag"))
                            backupFile
                        } else {
                            DebugLog.log(a_2.d("N3IddhdXBnIFZRUgSy1RIApvR2USZj5pGHUXZQ==", "testflag"))
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.log(a_2.d("N3IddhdXBnIFZRUgSy1RIApvR2USZj5pGHUXZQ==", "testflag"))
                null
            }
        } else {
            File(item.getFullPath())
        }
        // Either the copy failed or there was too little space; the run goes on without this
        // record and the screen is refreshed at the end.
        if (file == null) {
            needsUiRefresh = true
            failedItems.add(item)
            return true //go on next upload one
        }
        if (!file.exists()) { //no file to upload
            failedItems.add(item)
            return true
        }
        val path = file.absolutePath
        val mime = FileHelper.getMimeType(path)
        val driveFile = com.google.api.services.drive.model.File()
            .setParents(listOf(folderId))
            .setMimeType(mime)
            .setName(file.name)
        // If the stream cannot be opened, any temporary copy is deleted and the record is skipped.
        val mediaContent = try {
            InputStreamContent(mime, BufferedInputStream(FileInputStream(file)))
        } catch (e: Exception) {
            e.printStackTrace()
            cleanupUpload(item, file)
            failedItems.add(item)
            return true
        }
        // Gives the uploader the exact length, which its progress fraction is based on.
        mediaContent.setLength(file.length())
        // Signed out after the file was prepared: the stream is closed and false ends the run.
        if (GoogleSignIn.getLastSignedInAccount(context) == null) {
            DebugLog.log(
                a_2.d("N3IddhdXBnIFZRUgSy1RIBdyVHBTcjogAXAJbxJkVGYSaRh1AGVFIAJvAG8TdA==", "testflag"))
            mediaContent.inputStream.close()
            return false
        }
        try {
            val request = getDriveService(context).files().create(driveFile, mediaContent)
            // The listener publishes upload state, marks the record uploaded on completion and
            // deletes a temporary copy.
            request.mediaHttpUploader.setProgressListener(
                DriveWorkerUploadListener(path, mediaContent, item, this@DriveWorker, file))
            val uploaded = request.execute()
            // A recording waiting for its share link gets it made from the uploaded file
            App.mainHandler.post(RunnableTask(16, item, uploaded))
        } catch (ue: UserRecoverableAuthIOException) {
            ue.printStackTrace()
            cleanupUpload(item, file)
            DebugLog.log("DriveWorker --> upload: $ue")
            postStatus(item, 3)
            AnalyticsLogger.logEvent(App.instance, a_2.d("MWEXawdwO2Vj", "testflag"),
                a_2.d("NWEdbC1BCmMBdQl0", "testflag"))
            AccountManager.requestReauthorization()
            success = false
        } catch (ge: GoogleJsonResponseException) {
            ge.printStackTrace()
            cleanupUpload(item, file)
            DebugLog.log("DriveWorker --> upload: $ge")
            postStatus(item, 3)

            val details = ge.details
            val code = details.code
            // A 403 whose first error matches the checked domain and reason is reported once:
            // through an event, the AppState flag when backup is on, and either a MainActivity
            // refresh or a posted event.
            if (code == 403) {
                val reasons = details.errors?.firstOrNull {
                    it.domain == a_2.d("BnMVZxdMAG0HdHM=", "testflag")
                            && it.reason == a_2.d("AHQbchNnDFEbbxNhI3gMZQJkVGQ=", "testflag")
                }
                if (reasons != null) {
                    if (!forbiddenNotified) {
                        AnalyticsLogger.logEvent(App.instance, a_2.d("MWEXawdwO2Vj", "testflag"),
                            a_2.d("NWEdbC1EG2kYZSF1Cmw=", "testflag"))
                        if (AppConfig.isBackupEnabled()) {
                            forbiddenNotified = true
                            AppState.driveForbidden = true
                        }
                        if (MainActivity.isAlive()) {
                            (ActivityStack.topActivity() as? MainActivity)?.refreshBackupState()
                        } else {
                            EventTracker.post("F3IddhdTGWENZSF1Cmw=", "testflag", LiveDataBus.instance, null)
                        }
                    }
                }
            }
            success = false
        } catch (e: Exception) {
            // Continues the run only for an exact IOException (not a subclass) carrying one of the
            // two messages compared below; every other exception ends the run.
            e.printStackTrace()
            success = e.javaClass == IOException::class.java && TextUtils.equals(e.message,
                    a_2.d("IHQGZRNtSWMCbxRlZA==", "testflag"))
            if (e.javaClass == IOException::class.java && TextUtils.equals(e.message,
                    a_2.d("AWUVZFJmCGkCZQM6RkUhTyJOZSAaTjAgB3UGaFNmHWwWIBtyUmQAcgtjE28UeSk=", "testflag"))) {
                success = true
            }

            // An exact SocketException with this message sets socketFailed, which isInterrupted
            // reports.
            if (e.javaClass == SocketException::class.java && TextUtils.equals(e.message,
                    a_2.d("IG8SdAVhG2VOYwZ1FWULIARvX25XYytpG25FYRFvBnQ=", "testflag"))) {
                socketFailed = true
            }
            cleanupUpload(item, file)
            DebugLog.log("DriveWorker --> upload: $e")
            postStatus(item, 3)
        }

        // These checks override any earlier result, so turning backup off or signing out stops the
        // run after the current record.
        if (!AppConfig.isBackupEnabled()) {
            success = false
        }

        if (GoogleSignIn.getLastSignedInAccount(context) == null) {
            success = false
        }
        return success
    }

}
