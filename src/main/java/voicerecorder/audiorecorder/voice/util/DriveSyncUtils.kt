/*
 * Decides what a sync request for recordings does, then talks to Google Drive to list folders and
 * files, upload missing recordings and create share links. syncAudioList drops marked recordings,
 * shows a notice, and either passes the rest to DriveWorker.upload or stores them in
 * DriveWorker.pendingList and starts sign-in. queueUpload works on a background executor:
 * findFolderIds supplies folder ids and fills cachedFolderIds, findFiles lists what those folders
 * hold, and only recordings whose names are absent are uploaded. detectAudioOnDrive reads
 * cachedFolderIds directly, and only findFolderIds writes it in this object. Drive auth failures
 * during listing call signOutGoogle.
 */
package voicerecorder.audiorecorder.voice.util

import android.app.Activity
import android.text.TextUtils
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException as AuthFailureException
import app.base.BaseActivity
import app.drive.task.DriveServiceProvider
import app.drive.task.DriveTransfer
import app.drive.task.NetworkStateReceiver
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.TaskExecutors
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.Permission
import com.google.firebase.crashlytics.FirebaseCrashlytics
import voicerecorder.audiorecorder.voice.util.StringDecryptor
import app.audio.chunk.AudioEntity
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.drive.GoogleSignInHelper

object DriveSyncUtils {

    /**
     * Written by findFolderIds on the background executor and read from other threads; it is
     * replaced with a fresh copy rather than mutated, so a reader sees either the old list or the
     * new one.
     */
    @Volatile
    var cachedFolderIds: List<String> = emptyList()

    /**
     * This and fallbackText are decrypted once, when the object is first accessed.
     */
    val defaultText = StringDecryptor.decrypt("", "")
    /**
     * Returned by isEnabled; starts true.
     */
    var syncEnabled = true
    val fallbackText = StringDecryptor.decrypt("", "")

    fun syncAudioList(
        activity: Activity,
        audioList: ArrayList<AudioEntity>,
        syncSingle: Boolean
    ) {
        // allEmpty stays true when the list is empty or every entry isMarked; the first unmarked
        // entry stops the scan, so three entries with only the second unmarked take two checks.
        var allEmpty = true
        if (audioList.isNotEmpty()) {
            val it = audioList.iterator()
            while (true) {
                if (!it.hasNext()) {
                    break
                }
                val audio = it.next()
                if (!audio.isMarked) {
                    allEmpty = false
                    break
                }
            }
        }
        // With nothing unmarked to sync, only a notice is shown and no Drive call is made.
        if (allEmpty) {
            RecorderUtils.showNotice(activity.getString(2131887234), 0, 0, 28, true, false)
        } else {
            if (isSignedIn()) {
                // When this returns true the upload path runs; the two branches below only log an
                // event and show a notice.
                if (NetworkStateReceiver.isNetworkRestricted()) {
                    // The detailed notices are chosen only when DriveWorker is idle but still
                    // holds a current audio id, with -1 meaning none; otherwise one generic notice
                    // is shown.
                    if (!DriveWorker.isBusy.get() && DriveWorker.currentAudioId() != -1L) {
                        if (DriveWorker.isPendingSync) {
                            // When syncSingle is true the whole list is searched for DriveWorker's
                            // current id; otherwise only the first entry is compared.
                            if (syncSingle) {
                                var hasAudio = false
                                if (audioList.isNotEmpty()) {
                                    val it = audioList.iterator()
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break
                                        }
                                        val audio = it.next()
                                        if (audio.id == DriveWorker.currentAudioId()) {
                                            hasAudio = true
                                            break
                                        }
                                    }
                                }
                                if (hasAudio) {
                                    RecorderUtils.showNotice(activity.getString(2131887241), 0, 0, 24, true, false)
                                } else {
                                    RecorderUtils.showNotice(activity.getString(2131886966), 0, 0, 24, true, false)
                                }
                            } else {
                                // audioList[0] exists here because reaching this branch needs at
                                // least one unmarked entry.
                                if (DriveWorker.currentAudioId() == audioList[0].id) {
                                    RecorderUtils.showNotice(activity.getString(2131887243), 0, 0, 24, true, false)
                                } else {
                                    RecorderUtils.showNotice(activity.getString(2131887415), 0, 0, 24, true, false)
                                }
                            }
                        }
                    } else {
                        RecorderUtils.showNotice(activity.getString(2131887241), 0, 0, 24, true, false)
                    }
                    // The first sync through this path records that the Drive notice was shown and
                    // clears the other flag, once.
                    if (!Settings2.isDriveNoticeShown()) {
                        Settings2.setDriveNoticeShown(true)
                        Settings2.setOtherFlag(false)
                    }
                    DriveWorker.isSyncing = false
                    // Checked independently of the idle test above, so with a pending sync a
                    // second notice can follow the first one.
                    if (DriveWorker.isPendingSync && !syncSingle) {
                        if (DriveWorker.currentAudioId() == audioList[0].id) {
                            RecorderUtils.showNotice(activity.getString(2131887243), 0, 0, 24, true, false)
                        } else {
                            RecorderUtils.showNotice(activity.getString(2131887415), 0, 0, 24, true, false)
                        }
                    }
                    // Marked entries are left out of the upload.
                    val audioList2 = ArrayList<AudioEntity>()
                    if (audioList.isNotEmpty()) {
                        val it = audioList.iterator()
                        while (it.hasNext()) {
                            val audio = it.next()
                            if (!audio.isMarked) {
                                audioList2.add(audio)
                            }
                        }
                    }
                    DriveWorker.upload(audioList2)
                } else if (NetworkStateReceiver.isMobileSyncAllowed()) {
                    EventLogger2.logEvent(
                        App.getInstance(),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "")
                    )
                    RecorderUtils.showNotice(activity.getString(2131887443), R.drawable.ic_notice_white, 0, 20, true, false)
                } else {
                    EventLogger2.logEvent(
                        App.getInstance(),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "")
                    )
                    RecorderUtils.showNotice(activity.getString(2131887316), R.drawable.ic_notice_white, 0, 22, false, false)
                }
            } else {
                // Without an account and with a ready network, the unmarked recordings replace
                // DriveWorker.pendingList before sign-in starts.
                if (NetworkStateReceiver.isNetworkReady()) {
                    val pendingList = DriveWorker.pendingList
                    // Cleared first so items from an earlier request are dropped rather than
                    // merged with this one.
                    pendingList.clear()
                    val normalList = ArrayList<AudioEntity>()
                    if (audioList.isNotEmpty()) {
                        val it = audioList.iterator()
                        while (it.hasNext()) {
                            val audio = it.next()
                            if (!audio.isMarked) {
                                normalList.add(audio)
                            }
                        }
                    }
                    pendingList.addAll(normalList)
                    GoogleSignInHelper.signIn(
                        activity, GoogleSignInHelper.SignInSource.NoOpSignInSource
                    )
                    // Returning here means the notice and network recheck below run only when the
                    // network is not ready.
                    return
                }
                RecorderUtils.showNotice(activity.getString(2131886777), R.drawable.ic_notice_white, 0, 20, true, false)
                NetworkStateReceiver.scheduleNetworkRecheck()
            }
        }
    }

    fun queueUpload(list: ArrayList<AudioEntity>) {
        // An empty list returns before any background work or Drive call.
        if (list.isEmpty()) {
            return
        }
        // The Drive listing blocks on network calls, so all of it runs on the background executor;
        // a null folder lookup ends the task without uploading.
        BackgroundExecutors.backgroundExecutor.execute {
            // A non-empty cache skips the folder query; an empty one calls findFolderIds, which
            // also refills the cache on a signed-in success.
            val folderIds = if (cachedFolderIds.isEmpty()) {
                findFolderIds(StringDecryptor.decrypt("", "")) ?: return@execute
            } else {
                cachedFolderIds
            }
            // Only recordings that are not yet in the Drive folders are uploaded; a failed listing uploads none
            val driveFiles = findFiles(StringDecryptor.decrypt("", ""), ArrayList(folderIds)) ?: return@execute
            // findFiles returns an empty list when the account is signed out by the end of
            // listing, and then every item in list ends up pending.
            val pending = ArrayList<AudioEntity>()
            for (audio in list) {
                // Matching is by exact file name only; for example, list {a, b} with Drive holding
                // a gives pending {b}, whatever the sizes.
                if (driveFiles.none { it.name == audio.getFileName() }) {
                    pending.add(audio)
                }
            }
            DriveWorker.upload(pending)
        }
    }

    fun findFiles(
        query: String,
        folderIds: ArrayList<String>
    ): ArrayList<File>? {
        // Results from every folder and page accumulate here; query only labels log lines.
        val files = ArrayList<File>()
        try {
            // Declared outside the folder loop; a normal finish leaves it null, so the next folder
            // begins at its first page.
            var pageToken: String? = null
            for (folderId in folderIds) {
                do {
                    // Restricts to direct, untrashed children of this folder whose MIME type
                    // matches one of four clauses, joined by a decrypted separator.
                    val baseQuery = "'" + folderId + "' in parents and (" +
                            listOf(
                                StringDecryptor.decrypt("", ""),
                                StringDecryptor.decrypt("", ""),
                                StringDecryptor.decrypt("", ""),
                                StringDecryptor.decrypt("", "")
                            ).joinToString(StringDecryptor.decrypt("", "")) { mimeType ->
                                """mimeType = "$mimeType""""
                            } + ") and trashed = false"
                    // Up to 200 files per page; paging continues while a next token exists and the
                    // account is still signed in.
                    val result = DriveServiceProvider.getDriveService().files().list()
                        .setQ(baseQuery)
                        .setSpaces(StringDecryptor.decrypt("", ""))
                        .setPageToken(pageToken)
                        .setPageSize(200)
                        .setFields(StringDecryptor.decrypt("", ""))
                        .setOrderBy(StringDecryptor.decrypt("", ""))
                        .execute()
                    if (result.files != null && result.files.isNotEmpty()) {
                        files.addAll(result.files)
                        LogUtils2.logMessage(query + " --> folder " + folderId + " find " + result.files.size + " files in page " + pageToken, false)
                    }
                    pageToken = result.nextPageToken
                } while (pageToken != null && isSignedIn())
            }
        } catch (error: AuthFailureException) {
            // An auth failure that needs user action signs the account out so later isSignedIn
            // calls see it; null tells callers the listing failed.
            error.printStackTrace()
            LogUtils2.logMessage("$query --> findFileList e: $error", false)
            signOutGoogle()
            return null
        } catch (error: Exception) {
            // Any other failure also returns null but keeps the account signed in.
            error.printStackTrace()
            LogUtils2.logMessage("$query --> findFileList e: $error", false)
            return null
        }
        // Being signed out by the end gives an empty list instead of the partial results, which
        // callers cannot tell apart from empty folders.
        return if (!isSignedIn()) ArrayList() else files
    }

    fun findFolderIds(query: String): ArrayList<String>? {
        // query only labels log lines.
        LogUtils2.logMessage("$query --> check URecorder folder exists", false)
        val ids = ArrayList<String>()
        var pageToken: String? = null
        try {
            do {
                // Same paging rule as findFiles but without a page size or field list; the ids of
                // every matching folder across all pages are collected.
                val result = DriveServiceProvider.getDriveService().files().list()
                    .setQ(StringDecryptor.decrypt("", ""))
                    .setSpaces(StringDecryptor.decrypt("", ""))
                    .setPageToken(pageToken)
                    .setOrderBy(StringDecryptor.decrypt("", ""))
                    .execute()
                if (result.files != null && result.files.isNotEmpty()) {
                    ids.addAll(result.files.map { it.id })
                }
                pageToken = result.nextPageToken
            } while (pageToken != null && isSignedIn())
            LogUtils2.logMessage("$query --> folder list id = " + ids.joinToString(), false)
        } catch (error: AuthFailureException) {
            error.printStackTrace()
            LogUtils2.logMessage("$query --> findFolderList e: $error", false)
            signOutGoogle()
            return null
        } catch (error: Exception) {
            error.printStackTrace()
            LogUtils2.logMessage("$query --> findFolderList e: $error", false)
            return null
        }
        // The cache is replaced only on a signed-in success; a sign-out or a failure leaves the
        // previous cachedFolderIds in place.
        return if (!isSignedIn()) ArrayList() else {
            cachedFolderIds = ArrayList(ids)
            ids
        }
    }

    fun createShareLink(audio: AudioEntity, file: File): String {
        var result = ""
        DriveSync.log("create link: start. audioId = " + audio.id + ", audioName = " + audio.getFileName())
        // The audio stays flagged busy for the Drive calls; finally clears the flag whether they
        // succeed or throw.
        DriveSync.setAudioBusy(audio, true)
        try {
            // Grants the decrypted permission type and role, then fetches the file again because
            // webViewLink is read from that second response.
            val permission = Permission().setType(StringDecryptor.decrypt("", "")).setRole(StringDecryptor.decrypt("", ""))
            DriveServiceProvider.getDriveService().permissions().create(file.id, permission).setFields(
                StringDecryptor.decrypt("", "")).execute()
            val created = DriveServiceProvider.getDriveService().files().get(file.id).setFields(
                StringDecryptor.decrypt("", "")).execute()
            // Stays empty when the link field is absent, and failures are only logged, so callers
            // get an empty string in both cases.
            result = created.webViewLink ?: result
        } catch (error: Exception) {
            val audioId = audio.id
            val fileName = audio.getFileName()
            DriveSync.log("create link: failed. audioId = " + audioId + ", audioName = " + fileName + ", error = " + error + ", " + error.message)
        } finally {
            DriveSync.setAudioBusy(audio, false)
        }
        return result
    }

    /**
     * Exposes the object to Java callers as a static field.
     */
    @JvmField
    val instance = this

    /** Bytes per second of the running Drive download. */
    @JvmField
    var transferSpeed = 0.0

    @JvmField
    var skipDriveSync = false

    /**
     * isLoggedIn and signedIn are both Java-static aliases of isSignedIn.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = isSignedIn()

    @JvmStatic
    fun signedIn(): Boolean = isSignedIn()

    /**
     * Reads the in-memory syncEnabled field of this object.
     */
    @JvmStatic
    fun isEnabled(): Boolean = syncEnabled

    /**
     * Java-static alias of removeByFileId.
     */
    @JvmStatic
    fun removeTask(list: MutableList<DriveTransfer>, task: DriveTransfer) = removeByFileId(list, task)

    /**
     * Settings2.store keys written by cacheSignInIdentity, which overwrites both values on each
     * call.
     */
    const val accountNameKey = "accountName"
    const val photoUrlKey = "photoUrl"

    fun cacheSignInIdentity(name: String, photoUrl: String) {
        Settings2.store.encode(accountNameKey, name)
        Settings2.store.encode(photoUrlKey, photoUrl)
    }

    @JvmStatic
    fun hasDriveScope(account: GoogleSignInAccount): Boolean {
        // True only if the account has granted the single decrypted scope; being signed in does
        // not by itself imply it.
        return GoogleSignIn.hasPermissions(account, Scope(StringDecryptor.decrypt("", "")))
    }

    @JvmStatic
    fun isSignedIn(): Boolean {
        // Any last signed-in account counts, whatever scopes it granted, and nothing here contacts
        // the network.
        val account = GoogleSignIn.getLastSignedInAccount(App.getInstance())
        return account != null
    }

    /** The Drive screen's logout confirm: backup is turned off, the account signed out, and the screens told. */
    @JvmStatic
    fun startSync() {
        Settings2.setSyncEnabled(false)
        signOutGoogle()
        // The posted value is null, so observers react to the event alone.
        LiveEventBus.get(StringDecryptor.decrypt("", "")).postValue(null)
    }

    @JvmStatic
    fun signOutGoogle() {
        LogUtils2.logMessage(StringDecryptor.decrypt("", ""), false)
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        val client = GoogleSignIn.getClient(App.getInstance(), signInOptions)
        // Both calls are asynchronous, so this returns before they finish; revokeAccess runs on
        // the main thread once signOut completes, successfully or not, and a signOut failure also
        // reaches LogFailureListener.
        client.signOut()
            .addOnCompleteListener(TaskExecutors.MAIN_THREAD) { client.revokeAccess() }
            .addOnFailureListener(LogFailureListener())
    }

    fun removeByFileId(list: MutableList<DriveTransfer>, file: DriveTransfer) {
        // Matches by Drive file id rather than object identity and removes only the first match;
        // no match leaves the list unchanged.
        val index = list.indexOfFirst { it.file.id == file.file.id }
        if (index >= 0 && index < list.size) {
            list.removeAt(index)
        }
    }

    @JvmName("requestDriveSignIn")
    fun BaseActivity.requestDriveSignIn(signedInAccount: GoogleSignInAccount) {
        EventLogger2.logEvent(this, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        val scopes = arrayOf(Scope(StringDecryptor.decrypt("", "")))
        val signInOptions = GoogleSignInOptions.Builder()
        signInOptions.requestScopes(scopes[0], *scopes)
        val accountName = signedInAccount.email
        // Pre-selects the signed-in account's email when it has one, so the scope request targets
        // that account.
        if (!TextUtils.isEmpty(accountName)) {
            signInOptions.setAccountName(accountName!!)
        }
        val signInValue = signInOptions.build()
        // The result comes back to the activity's onActivityResult with request code 101.
        startActivityForResult(GoogleSignIn.getClient(this, signInValue).signInIntent, 101)
    }

    @JvmStatic
    fun detectAudioOnDrive(audio: AudioEntity, doAfter: () -> Unit): String {
        var pageToken: String? = null
        DriveSync.log("detect audio: start. audioId = " + audio.id + ", audioName = " + audio.getFileName())
        // Busy is set for the whole search and cleared in finally, whether the search hits, misses
        // or throws.
        DriveSync.setAudioBusy(audio, true)
        return try {
            var file: File?
            do {
                // Searches all cachedFolderIds in one query; the file name passes through a
                // decrypted replace before it is quoted.
                val query = "(" + cachedFolderIds.joinToString(StringDecryptor.decrypt("", "")) { folderId ->
                    "'$folderId' in parents"
                } + ") and (name = '" + audio.getFileName().replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")) + "') and trashed = false"
                val fileList = DriveServiceProvider.getDriveService().files().list()
                    .setQ(query)
                    .setSpaces(StringDecryptor.decrypt("", ""))
                    .setPageToken(pageToken)
                    .setFields(StringDecryptor.decrypt("", ""))
                    .setOrderBy(StringDecryptor.decrypt("", ""))
                    .execute()
                // A hit needs the same name and a Drive size equal to audio.size; a 2048-byte
                // recording does not match a same-named 2000-byte file, so paging continues.
                file = fileList.files.firstOrNull {
                    it.name == audio.getFileName() && it.size != null && it.size.toLong() == audio.size
                }
                // The token advances only on a miss, and the loop stops at a hit or after the last
                // page.
                if (file == null) {
                    pageToken = fileList.nextPageToken
                }
            } while (file == null && pageToken != null)
            if (file != null) {
                val link = createShareLink(audio, file)
                // Returns the share link, or an empty string when createShareLink produced none.
                if (link.length > 0) link else ""
            } else {
                DriveSync.log("detect audio: not found. audioId = " + audio.id + ", audioName = " + audio.getFileName())
                // On a miss the recording is unmarked and doAfter runs synchronously before the
                // empty result is returned.
                audio.isMarked = false
                doAfter.invoke()
                ""
            }
        } catch (error: Exception) {
            // Errors are reported to Crashlytics and logged; doAfter does not run and isMarked is
            // left unchanged.
            error.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(error)
            val audioId = audio.id
            val fileName = audio.getFileName()
            DriveSync.log("detect audio: failed. audioId = " + audioId + ", audioName = " + fileName + ", error = " + error + ", " + error.message)
            ""
        } finally {
            DriveSync.setAudioBusy(audio, false)
        }
    }

    fun isSupportedFormat(format: String): Boolean {
        // Suffix checks are case-sensitive; Android 10 and later accept three decrypted suffixes,
        // earlier versions four.
        return if (DeviceInfo.isAndroid10OrLater()) {
            format.endsWith(StringDecryptor.decrypt("", ""), false) ||
                    format.endsWith(StringDecryptor.decrypt("", ""), false) ||
                    format.endsWith(StringDecryptor.decrypt("", ""), false)
        } else {
            format.endsWith(StringDecryptor.decrypt("", ""), false) ||
                    format.endsWith(StringDecryptor.decrypt("", ""), false) ||
                    format.endsWith(StringDecryptor.decrypt("", ""), false) ||
                    format.endsWith(StringDecryptor.decrypt("", ""), false)
        }
    }

    var scale = 1.0
}
