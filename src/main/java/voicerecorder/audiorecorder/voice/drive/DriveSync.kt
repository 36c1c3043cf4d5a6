package voicerecorder.audiorecorder.voice.drive

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.audio.chunk.AudioEntity
import app.base.BaseActivity
import app.dialog.ShareLinkSignInDialog
import app.drive.task.DriveLinkWrapper
import app.drive.task.DriveSyncCallback
import app.drive.task.AudioSaveTask
import app.drive.task.SyncOptions
import app.drive.task.NetworkStateReceiver
import app.drive.task.PendingStateTask
import app.drive.task.UploadCompleteTask
import app.tasks.DispatchRunnable
import app.ui.view.LambdaAction
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import strings.StringLookup
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.SettingKeyOne

object DriveSync {
    class ShareLinkResultCallback : GoogleSignInHelper.SignInSource {
        override fun onResult(success: Boolean) {
            if (success) {
                SettingKeyOne.instance.track(StringLookup.decode("", ""), StringLookup.decode("", ""))
            } else {
                SettingKeyOne.instance.track(StringLookup.decode("", ""), StringLookup.decode("", ""))
            }
        }
    }

    suspend fun startShareLink(audio: AudioEntity, onComplete: () -> Unit, activity: BaseActivity) {
        if (hasExistingLink(audio)) {
            App.handler.post(PendingStateTask(1, audio))
            onComplete()
            refreshTransfers()
            val transfer = transfers.firstOrNull { it.audio.id == audio.id }
            if (transfer == null) {
                val linkTransfer = linkTransfers.firstOrNull { it.audio.id == audio.id }
                if (linkTransfer != null) {
                    shareLink(linkTransfer.link)
                }
            } else {
                updateTransfer(transfer, true)
            }
            return
        }
        if (NetworkStateReceiver.isNetworkReady()) {
            callbacks.forEach { _, callback -> callback.onNetworkReady() }
        }
        val local = withContext(Dispatchers.IO) {
            AppDataBase.instance.getFirstDao().getById(audio.id)?.enabledC ?: false
        }
        val onDrive = local
        audio.enabled = onDrive
        if (onDrive) {
            if (NetworkStateReceiver.isNetworkReady()) {
                setShareStatus(audio, true)
                LiveEventBus.get(StringLookup.decode("", "")).postValue(audio)
                BackgroundExecutors.backgroundExecutor.execute(AudioSaveTask(1, audio))
            } else {
                RecorderUtils.showToast(activity.getString(2131886777), R.drawable.ic_notice_white, 0, 22, false, false)
            }
        } else {
            if (NetworkStateReceiver.isNetworkRestricted()) {
                val enabled = Settings2.isSyncEnabled()
                if (!enabled) {
                    Settings2.setSyncEnabled(true)
                    Settings2.setSyncOnMobile(false)
                }
                DriveWorker.syncEnabled = true
                setShareStatus(audio, true)
                DriveWorker.enqueue(audio)
                LiveEventBus.get(StringLookup.decode("", "")).postValue(audio)
            } else if (NetworkStateReceiver.isMobileSyncAllowed()) {
                RecorderUtils.showToast(activity.getString(2131887443), R.drawable.ic_notice_white, 0, 22, false, false)
            } else {
                RecorderUtils.showToast(activity.getString(2131886777), R.drawable.ic_notice_white, 0, 22, false, false)
            }
        }
    }

    enum class DriveStatus {
        HIDE, SINGLE_CHECKING, SINGLE_CREATING, SINGLE_OBTAINED, SINGLE_NETWORK, SINGLE_DRIVE_FULL,
        MULTIPLE_CHECKING, MULTIPLE_CREATING, MULTIPLE_OBTAINED, MULTIPLE_NETWORK
    }

    @JvmField
    val instance = this

    /** Recordings with a share link (or one being made). */
    @JvmField
    val links = ArrayList<DriveLinkWrapper>()

    /** The link list under the name the link tasks read it by (PendingStateTask, DriveUpdateTask, UploadCompleteTask). */
    @JvmField
    val items = links

    @JvmField
    val activeItems = ArrayList<DriveLinkWrapper>()

    @JvmField
    val pendingLinks = ArrayList<DriveLinkWrapper>()

    /** The link list as DispatchRunnable 23 orders and saves it (ShareLinkInitCoroutine reads it back into links). */
    @JvmField
    val shareItems = links

    private var activeLink: DriveLinkWrapper? = null
    fun setActiveLink(link: DriveLinkWrapper?) { activeLink = link }

    /** Emits whenever the queued items change. */
    @JvmField
    val syncOptions = MutableStateFlow(SyncOptions())

    @JvmField
    val itemsState = syncOptions

    /** Emits whenever a share link changes; timestamp carries the recording id. */
    @JvmField
    val linkEvents = MutableStateFlow(SyncOptions())

    private val status = MutableStateFlow(DriveStatus.HIDE)
    private var statusListener: ((DriveStatus) -> Unit)? = null

    @JvmField var finished = false
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun reload() { kotlinx.coroutines.CoroutineScope(Dispatchers.Main).launch(block = ShareLinkInitCoroutine(2, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
    @JvmStatic
    fun log(message: String) = LogUtils2.log("DriveSync --> $message")
    fun syncRecord(audio: AudioEntity, activity: BaseActivity) = voicerecorder.audiorecorder.voice.util.DriveSyncUtils.syncAudioList(activity, arrayListOf(audio), false)

    @JvmStatic
    fun getCurrentStatus(): DriveStatus = status.value

    @JvmStatic
    fun updateStatus(newStatus: DriveStatus) {
        status.value = newStatus
        statusListener?.invoke(newStatus)
    }

    @JvmStatic
    fun setStatusListener(listener: ((DriveStatus) -> Unit)?) {
        statusListener = listener
    }

    @JvmStatic
    fun isDriveSpaceFull(): Boolean = status.value == DriveStatus.SINGLE_DRIVE_FULL

    /** Orders the link list (with link, being made, others), emits the options and saves the pending links. */
    @JvmStatic
    fun requestSync(options: SyncOptions?) = DispatchRunnable(options, 23).run()

    @JvmStatic
    fun notifyListeners(options: SyncOptions?) = requestSync(options)

    @JvmStatic
    fun updateLinks(options: SyncOptions?) {
        linkEvents.value = options ?: SyncOptions()
    }

    // The link list changed in place: its observers re-read it
    @JvmStatic
    fun refresh(options: SyncOptions?) = updateLinks(options)

    @JvmStatic
    fun getShareLink(audioId: Long): String = links.firstOrNull { it.audio.id == audioId }?.link ?: ""

    /** Link entries being made now, and those that have a link (startShareLink's names). */
    val transfers: List<DriveLinkWrapper> get() = activeItems
    val linkTransfers: List<DriveLinkWrapper> get() = links

    fun interface NetworkCallback {
        fun onNetworkReady()
    }

    /** Told when a share link is asked for while the network is up. */
    @JvmField
    val callbacks = LinkedHashMap<Any, NetworkCallback>()

    @JvmStatic
    fun hasExistingLink(audio: AudioEntity): Boolean = links.any { it.audio.id == audio.id && it.link.isNotEmpty() }

    /** Drops running entries that have got their link. */
    @JvmStatic
    fun refreshTransfers() {
        activeItems.removeAll { it.link.isNotEmpty() }
    }

    /** Copies the entry's link: on the clipboard, and the entry shows it as copied. */
    @JvmStatic
    fun updateTransfer(transfer: DriveLinkWrapper, shared: Boolean) {
        transfer.shared = shared
        transfer.copied = true
        val clipboard = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, transfer.link))
        updateLinks(SyncOptions(transfer.audio.id, 2))
    }

    /** Puts the recording in the link list as waiting for its link (or takes the wait off). */
    @JvmStatic
    fun setShareStatus(audio: AudioEntity, requested: Boolean) {
        val entry = links.firstOrNull { it.audio.id == audio.id }
            ?: DriveLinkWrapper(audio, null, requested, false).also { links.add(it) }
        entry.linkRequested = requested
        entry.pending = requested
        updateLinks(SyncOptions())
    }

    /**
     * Shares the recording's Drive link, uploading it first when it has none. Signed out, the share-link sign-in
     * sheet comes first: its sign-in button signs in for the link (onSignIn is told).
     */
    @JvmStatic
    fun shareLink(activity: BaseActivity, audio: AudioEntity, onSignIn: () -> Unit, onDone: () -> Unit) {
        if (!DriveSyncUtils.isSignedIn()) {
            val signIn = DriveSyncCallback(activity, audio, activity, GoogleSignInHelper.SignInSource.NoOpSignInSource, onSignIn)
            val dialog = ShareLinkSignInDialog()
            dialog.onDismissAction = LambdaAction(signIn, 15)::invoke
            dialog.showDialog(activity.supportFragmentManager, null)
            return
        }
        activity.lifecycleScope.launch { startShareLink(audio, onDone, activity) }
    }

    /** Opens the system share sheet with the link. */
    @JvmStatic
    fun shareLink(link: String) {
        if (link.isEmpty()) return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        App.instance.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Marks the recording's link entries as waiting while Drive is asked about it. */
    @JvmStatic
    fun setAudioBusy(audio: AudioEntity, busy: Boolean) {
        links.filter { it.audio.id == audio.id }.forEach { it.pending = busy }
    }

    /** Queues the recording for Drive upload. */
    @JvmStatic
    fun upload(audio: AudioEntity, from: Any? = null) {
        DriveWorker.syncEnabled = true
        DriveWorker.enqueue(audio)
    }

    /** Hands the share link made on Drive to UploadCompleteTask on the main thread (copied: the link is copied at once). */
    @JvmStatic
    fun syncAudio(audio: AudioEntity, link: String, copied: Boolean) {
        App.mainHandler.post(UploadCompleteTask(audio, link, copied))
        // The share-link list and the more sheet collect linkEvents, apart from the flow requestSync sets
        App.mainHandler.post { updateLinks(SyncOptions(audio.id, 2)) }
    }

    @JvmStatic
    fun syncRecord(audio: AudioEntity, from: Any?) = upload(audio, from)

    @JvmStatic
    fun uploadRecording(activity: BaseActivity, audio: AudioEntity, onProgress: Function1<*, *>, onQueued: () -> Any?) {
        upload(audio, activity)
        onQueued()
    }

    /** Emits whenever a share link changes. */
    val syncState get() = linkEvents

    /** No share link is being made for the recording now. */
    fun isSyncable(audio: AudioEntity) = links.none { it.audio.id == audio.id && it.pending }

    /** Drops the finished link entries before the recording's state is read. */
    fun enqueueSync(audio: AudioEntity) = refreshTransfers()

    /** With a Drive account signed in [onSuccess] runs; else the sign-in starts for the recording (DriveSyncCallback) and [onFailure] runs. */
    @JvmStatic
    fun requireSignIn(activity: BaseActivity, audio: AudioEntity, linked: Boolean, source: GoogleSignInHelper.SignInSource, onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (DriveSyncUtils.isSignedIn()) onSuccess() else DriveSyncCallback(activity, audio, activity, source, onFailure).invoke(linked)
    }
}
