/*
 * Builds the Google Drive account screen: it shows the signed-in account's avatar and name, a
 * backup status line, a restore status line and the network preference, and it offers logout. If
 * no signed-in account is cached, initViews starts sign-in and reports an event chosen by an int
 * extra. Otherwise it fills the account views and may forward straight to the backup or restore
 * screen. initListeners subscribes to several event-bus channels and collects the shared
 * download-state flow to redraw the restore line, while updateDriveStatus redraws the backup line
 * from an ordered set of checks. onClick sets two flags, and onResume reads them to pick which
 * event to log.
 */
package voicerecorder.audiorecorder.voice.activity

import StringLookup.StringDecoder
import app.callbacks.CallbackDispatcher as ActionDispatcher
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import common.AppUtils
import common.LogUtils
import config.AppConfig
import app.dialog.CommonDialog2
import app.dialog.DriveSingleChooseDialog
import files.FileUtils
import app.dispatch.StartupInvoker as BackClickAction
import app.dispatch.BranchObserver
import app.dispatch.ObserverHandler as EventObserver
import app.dispatch.DispatchFunction13 as LogoutDialogCallback
import app.dispatch.DispatchRunnable as LogoutDialogListener
import app.dispatch.ActionDispatcher2 as SignInErrorCallback
import app.dispatch.ActionDispatcher as SignInResultCallback
import app.dispatch.UiStateObserver as StateObserver
import integrity.SignatureVerifier
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.callbacks2.DriveStatusFunction as CallbackDispatcher
import app.recording.model.DialogData
import app.callbacks2.LiveDataObserver as ChangeObserver
import app.callbacks2.ManageActivityObserver
import app.callbacks2.SwitchObserver as UpdateObserver
import app.drive.task.NetworkStateReceiver
import security.SignatureGuard
import viewbinding.BindingMode
import viewbinding.ViewBindingDelegates
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityGoogleManageBinding
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.drive.GoogleSignInHelper
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.AppSettings
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.EventLog
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.ImageDownloadThread
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.OptionLists
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils

/**
 * Returns the activity itself, so calls that need a Context (Intent constructors,
 * ContextCompat.getColor) can take it inside nested scopes such as binding.apply, where a bare
 * this would mean the binding.
 */
private fun GoogleManageActivity.context(): GoogleManageActivity = this
/**
 * Maps a listener property onto onDismissListener. The setter wraps the given function in a new
 * lambda, so reading the property back gives that wrapper, not the function that was assigned.
 */
private var app.base.BaseBottomSheetDialog.listener: () -> Any?
    get() = onDismissListener
    set(v) { onDismissListener = { v() } }

class GoogleManageActivity : BaseActivity(), View.OnClickListener {
    /**
     * Supplies the delegate for the binding property. It must stay declared above binding:
     * property initializers run in source order, so the delegate has to exist before binding is
     * initialized with it.
     */
    val viewBindingDelegate =
        ViewBindingDelegates.create(this, ActivityGoogleManageBinding::class.java, BindingMode.INFLATE)

    /**
     * Set when the network dialog is opened in onClick. onResume checks it before
     * logoutDialogShown, so if both flags are set, the network event is the one logged.
     */
    var networkDialogShown = false
    var logoutDialogShown = false

    override fun initViews() {
        // A null result means no account is cached. That case starts sign-in; any other case fills
        // the screen from the account.
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(this)
        if (lastSignedInAccount == null) {
            LogUtils.debugLog(
                "",
                "",
                AppLogger.lock,
                false
            )
            // Starts the sign-in flow. onActivityResult passes every result to
            // GoogleSignInHelper.handleResult together with two callbacks built from this
            // activity.
            GoogleSignInHelper.signIn(
                this,
                GoogleSignInHelper.SignInSource.NoOpSignInSource
            )
            EventLogger2.log(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )

            // Defaults to 1, so an intent without this extra logs the same event as source 1.
            // Values 1, 3, 4, 5, 6 and 7 each report a different event; 2 and any other value
            // report nothing.
            val signInSource = intent.getIntExtra(StringDecoder.decode("", ""), 1)
            when (signInSource) {
                3 -> {
                    EventLogger2.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                1 -> {
                    EventLogger2.log(
                        this,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
                5 -> {
                    EventLog.report(
                        EventLog.sourceFiveEvent
                    )
                }
                4 -> {
                    EventLog.report(EventLog.sourceFourEvent)
                }

                7 -> {
                    EventLog.report(
                        EventLog.sourceSevenEvent
                    )
                }

                6 -> {
                    EventLog.report(
                        EventLog.sourceSixEvent
                    )
                }

            }

        } else {

            // Uses the account's photo URL when it has one, otherwise the stored value. An empty
            // string is the default when neither exists.
            val photoUrl = lastSignedInAccount.photoUrl?.toString()?:AppSettings.store.getString(
                DriveSyncUtils.photoUrlKey,
                ""
            )//头像
            AppLogger.debug("photoUrl: $photoUrl", false)
            val imageView = binding.avatar
            // When both sources are empty, no load is attempted and the avatar view keeps whatever
            // the layout gives it.
            if (!TextUtils.isEmpty(photoUrl)) {//有头像就去去加载
                val pictureCache = RecorderConfig.avatarDir
                // The cache directory is created before any file is read from it or written to it.
                if (!FileUtils.exists(pictureCache)) {
                    File(pictureCache).mkdirs()
                }
                // The avatar file name does not depend on the account, so any existing file at
                // this path is shown as-is. A changed photo URL does not trigger a new download
                // while that file exists.
                val fileName = StringDecoder.decode("", "")
                val fileDst = AppUtils.joinPath(
                    pictureCache,
                    fileName
                )
                val dstFile = File(fileDst)
                if (dstFile.exists()) {
                    var bitmap: Bitmap? = null

                    // BitmapFactory.decodeFile returns null for a file it cannot decode; the info
                    // log records whether that happened, and setImageBitmap(null) then leaves the
                    // view with no image.
                    bitmap = BitmapFactory.decodeFile(fileDst)
                    AppLogger.info("${StringDecoder.decode("", "")}${bitmap == null}")
                    imageView.setImageBitmap(bitmap)
                } else {
                    // Downloads in a background thread, receiving the URL, the target directory,
                    // the file name and path, and the ImageView.
                    val thread = ImageDownloadThread(photoUrl, pictureCache, fileName, dstFile, fileDst, imageView)
                    thread.start()
                }
            }

            // Falls back to the stored account name when d is null, with an empty default.
            val accountName = lastSignedInAccount.d?:AppSettings.store.getString(
                DriveSyncUtils.accountNameKey,""
            )
            binding.username.text = accountName

            // Draws the backup line once here; observers registered in initListeners may call it
            // again later.
            updateDriveStatus()
            val tvLogout = binding.logout
            tvLogout.visibility = View.VISIBLE

            // Wi-Fi-only maps to index 0 and any-network to index 1. This needs networkOptions to
            // return at least two entries. onClick uses the same mapping, so the label and the
            // dialog's preselected item agree.
            val serialNumber = if (!AppSettings.isWifiOnly()) 1 else 0
            val options = OptionLists.networkOptions(this)
            val text = options[serialNumber].content
            binding.networkDesc.text = text

            // Defaults to 0, which matches no branch below, so an intent without this extra just
            // shows the screen.
            val statusIntent = intent.getIntExtra(StringDecoder.decode("", ""), 0)

            val key = intent.getIntExtra(
                StringDecoder.decode("", ""),
                1
            )
            // Forwarding happens only when DriveSyncUtils reports a login, even though an account
            // was found above.
            if (DriveSyncUtils.isLoggedIn()) {
                when (statusIntent) {
                    //如果点击进入是选择backup
                    1 -> {
                        // Opens the backup screen and keeps this screen in the back stack.
                        val intent =
                            Intent(context(), GoogleDriveActivity::class.java)
                        startActivity(intent)
                    }
                    //如果点击进入是选择restore
                    2 -> {
                        val intent = Intent(context(), GoogleRestoreActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        startActivity(intent)
                    }
                    // Opens restore with an extra chosen by key, then finishes, so back does not
                    // return here. Branches 1 and 2 leave this screen open.
                    3 -> {
                        val intent =
                            Intent(context(), GoogleRestoreActivity::class.java)
                        // Keys 7 and 6 each get their own extra. Every other key goes to the else
                        // branch, including the default 1.
                        when (key) {
                            7 -> {
                                intent.putExtra(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            }

                            6 -> {
                                intent.putExtra(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            }

                            else -> {
                                intent.putExtra(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            }
                        }

                        startActivity(intent)
                        finish()
                    }

                }
            }
        }
    }

    /**
     * All four views share this activity as listener; onClick tells them apart by view id.
     */
    override fun initData() {
        binding.backupLayout.setOnClickListener(this)
        binding.restoreLayout.setOnClickListener(this)
        binding.networkLayout.setOnClickListener(this)
        binding.logout.setOnClickListener(this)
    }

    override fun initListeners() {
        // Registers seven observers, each with this activity as owner. The number passed to each
        // observer class is given as-is; its meaning lies in those classes.
        val bus = LiveEventBus.Holder.instance
        bus.with(StringDecoder.decode("", "")).observe(this, ManageActivityObserver(1, this))
        bus.with(StringDecoder.decode("", "")).observe(this, EventObserver(this, 2))
        bus.with(StringDecoder.decode("", "")).observe(this, StateObserver(this, 2))
        bus.with(StringDecoder.decode("", "")).observe(this, UpdateObserver(2, this))
        bus.with(StringDecoder.decode("", "")).observe(this, ChangeObserver(this, 1))
        bus.with(StringDecoder.decode("", "")).observe(this, BranchObserver(this, 1))
        bus.with(StringDecoder.decode("", "")).observe(this, ManageActivityObserver(0, this))

        // lifecycleScope cancels this collector when the activity is destroyed. collectLatest
        // cancels a redraw still in progress when a newer state arrives, so only the latest
        // state's text stays.
        lifecycleScope.launch {
            DownloadStateManager.downloadState.collectLatest {
                androidx.fragment.app.a_2.e(
                    "GoogleManageActivity download state collectLatest: ",
                    it.code,
                    AppLogger.lock
                )
                binding.apply {
                    // Restore status text for each download state code
                    when (it.code) {
                        // Codes 0 and 2 pick idle text in this order: not logged in gives empty
                        // text; missing storage permission gives one message; a non-empty
                        // last-restore time gives a timed message; otherwise hasNoFiles decides.
                        // Example: logged in, permissions granted and an empty formatted time with
                        // no files yields the same text as the missing-permission case.
                        0, 2 -> {
                            val total =
                                TimeFormatUtils.format(
                                    this@GoogleManageActivity,
                                    AppSettings.lastRestoreTime()
                                )
                            // The view is shared by all codes. Every grey branch resets the color
                            // and clears the drawables, so a warning icon left by codes 3, 4, 5 or
                            // 7 does not stay on screen.
                            val restoreStatus = binding.restoreDesc
                            restoreStatus.setTextColor(
                                ContextCompat.getColor(context(), R.color.bg_gray_808495)
                            )
                            restoreStatus.setCompoundDrawablePadding(0)
                            restoreStatus.setCompoundDrawables(null, null, null, null)
                            val text = if (!DriveSyncUtils.isLoggedIn()) {
                                ""
                            }else if(!RecorderUtils.hasPermissions(
                                    this@GoogleManageActivity,
                                    RecorderConfig.storagePermissions()
                                )
                            ){
                                getString(2131886785)
                            }
                            else if (total.isNotEmpty()) {
                                getString(2131886594, total)
                            } else {
                                if (DriveDownloadWorker.hasNoFiles()) {
                                    getString(2131886785)
                                } else {
                                    getString(2131886511)
                                }
                            }
                            restoreStatus.text = text
                        }
                        // Shows download progress. The downloaded and total counts go in as two
                        // string format arguments; for example 3 and 10 are passed as "3" and
                        // "10".
                        1 -> {
                            val restoreStatus = binding.restoreDesc
                            restoreStatus.setTextColor(
                                ContextCompat.getColor(context(), R.color.bg_gray_808495)
                            )
                            restoreStatus.setCompoundDrawablePadding(0)
                            restoreStatus.setCompoundDrawables(null, null, null, null)
                            restoreStatus.text =
                                getString(
                                    2131886917,
                                    DriveDownloadWorker.downloadedCount().toString(),
                                    DriveDownloadWorker.totalCount().toString()
                                )
                        }
                        // Codes 3, 4, 5 and 7 draw red text with a warning icon and differ only in
                        // the string. Code 4's string is the same one the restore click shows as a
                        // toast when there is no usable network.
                        3 -> {
                            val restoreStatus = binding.restoreDesc
                            restoreStatus.setTextColor(
                                ContextCompat.getColor(context(), R.color.font_red)
                            )
                            RecorderUtils.setStartDrawable(
                                restoreStatus,
                                R.drawable.ic_warning_small,
                                R.dimen.dp_4,
                                0
                            )
                            restoreStatus.text = getString(2131886788)
                        }
                        4 -> {
                            val restoreStatus = binding.restoreDesc
                            restoreStatus.setTextColor(
                                ContextCompat.getColor(context(), R.color.font_red)
                            )
                            RecorderUtils.setStartDrawable(
                                restoreStatus,
                                R.drawable.ic_warning_small,
                                R.dimen.dp_4,
                                0
                            )
                            restoreStatus.text = getString(2131886778)

                        }

                        5 -> {
                            val restoreStatus = binding.restoreDesc
                            restoreStatus.setTextColor(
                                ContextCompat.getColor(context(), R.color.font_red)
                            )
                            RecorderUtils.setStartDrawable(
                                restoreStatus,
                                R.drawable.ic_warning_small,
                                R.dimen.dp_4,
                                0
                            )
                            restoreStatus.text = getString(2131886794)
                        }
                        // Code 6 is grey with no icon. Any code not listed leaves the previous
                        // text unchanged.
                        6 -> {
                            val restoreStatus = binding.restoreDesc
                            restoreStatus.setTextColor(
                                ContextCompat.getColor(context(), R.color.bg_gray_808495)
                            )
                            restoreStatus.setCompoundDrawablePadding(0)
                            restoreStatus.setCompoundDrawables(null, null, null, null)
                            restoreStatus.text = getString(2131886330)
                        }
                        7 -> {
                            val restoreStatus = binding.restoreDesc
                            restoreStatus.setTextColor(
                                ContextCompat.getColor(context(), R.color.font_red)
                            )
                            RecorderUtils.setStartDrawable(
                                restoreStatus,
                                R.drawable.ic_warning_small,
                                R.dimen.dp_4,
                                0
                            )
                            restoreStatus.text = getString(2131886905)
                        }

                    }
                }
            }
        }
    }

    /**
     * Runs two signature checks and then sets the back action and title. Any mismatch or exception
     * calls the matching fail method.
     */
    override fun initExtras() {
        try {
            // Takes a fixed 31-character slice. A shorter signature makes substring throw, which
            // lands in the catch and calls fail.
            val signature = SignatureGuard.readSignature(this).substring(170, 201)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the current time picks between a partial comparison and a full
            // contentEquals comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compares only a random leading part of the signature
                val limit = SignatureGuard.random.nextInt(actual.size / 2)
                var index = 0
                // 16 marks a mismatch. 0x8000000 is set only when the loop passes limit without
                // finding a difference, so the xor is non-zero, and fail runs, in every other
                // case. Example: limit 3 compares indices 0 through 3 and exits at index 4. For 31
                // one-byte characters, nextInt(15) gives a limit from 0 to 14.
                var result = 16
                while (true) {
                    if (index > limit) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if (result xor 0x8000000 != 0) {
                    SignatureGuard.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        // Same check as above, using SignatureVerifier, its own random source and the slice from
        // 757 to 788.
        try {
            val signature = SignatureVerifier.readSignature(this).substring(757, 788)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compares only a random leading part of the signature
                val limit = SignatureVerifier.random.nextInt(actual.size / 2)
                var index = 0
                var result = 16
                while (true) {
                    if (index > limit) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if (result xor 0x8000000 != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        // The back action receives 17. Its meaning belongs to StartupInvoker.
        setBackClickListener(BackClickAction(17))
        val title = getString(2131886969)
        setHeaderTitle(title)
    }

    val binding: ActivityGoogleManageBinding by viewBindingDelegate

    /**
     * Picks exactly one backup status. The order of the when branches is the priority: no network,
     * sync off, waiting or blocked, syncing, pending uploads, then last backup time. Moving a
     * branch changes which message wins when several conditions hold.
     */
    fun updateDriveStatus() {
        val binding = this.binding
        when {
            // No network is red with an icon. An active VPN selects a different message from a
            // plain offline state.
            !NetworkStateReceiver.isAvailable() -> {
                val statusTextView = binding.backupDesc
                statusTextView.visibility = View.VISIBLE
                statusTextView.setTextColor(
                    ContextCompat.getColor(
                        context(),
                        R.color.font_red
                    )
                )
                RecorderUtils.setStartDrawable(
                    statusTextView,
                    R.drawable.ic_warning_small,
                    R.dimen.dp_4,
                    0
                )
                statusTextView.text = if(NetworkStateReceiver.isVpnActive()) getString(
                    2131886180
                )else getString(
                    2131886572
                )
            }

            // Sync off shows grey text with no icon, and it wins over any worker state below.
            !AppSettings.isSyncEnabled() -> {
                val statusTextView = binding.backupDesc
                statusTextView.visibility = View.VISIBLE
                statusTextView.setTextColor(
                    ContextCompat.getColor(context(), R.color.bg_gray_808495)
                )
                statusTextView.setCompoundDrawablePadding(0)
                statusTextView.setCompoundDrawables(null, null, null, null)
                statusTextView.text = getString(2131887398)
            }
            // Waiting and blocked are read as atomic flags and share one message.
            DriveWorker.isWaiting.get() || DriveWorker.isBlocked.get() -> {
                val statusTextView = binding.backupDesc
                statusTextView.visibility = View.VISIBLE
                statusTextView.setTextColor(
                    ContextCompat.getColor(context(), R.color.bg_gray_808495)
                )
                statusTextView.setCompoundDrawablePadding(0)
                statusTextView.setCompoundDrawables(null, null, null, null)
                statusTextView.text = getString(2131887241)
            }
            // DriveWorker.progress is read as a Point. x and y become the two string arguments, so
            // a Point of (2, 5) passes "2" and "5".
            DriveWorker.isSyncing -> {
                val statusTextView = binding.backupDesc
                statusTextView.visibility = View.VISIBLE
                statusTextView.setTextColor(
                    ContextCompat.getColor(context(), R.color.bg_gray_808495)
                )
                statusTextView.setCompoundDrawablePadding(0)
                statusTextView.setCompoundDrawables(null, null, null, null)
                val syn: Point = DriveWorker.progress

                val text = arrayOf(
                    syn.x.toString(),
                    syn.y.toString()
                )
                statusTextView.text = getString(
                    2131887242,
                    *text
                )
            }
            // Pending upload items show a red warning if the worker was interrupted. Otherwise
            // they show the same last-backup text as the final branch.
            AudioEntityManagerService.getInstance().uploadState.value.items.isNotEmpty() -> {
                if (DriveWorker.isInterrupted) {
                    val statusTextView = binding.backupDesc
                    statusTextView.visibility = View.VISIBLE
                    statusTextView.setTextColor(
                        ContextCompat.getColor(context(), R.color.font_red)
                    )
                    RecorderUtils.setStartDrawable(
                        statusTextView,
                        R.drawable.ic_warning_small,
                        R.dimen.dp_4,
                        0
                    )
                    statusTextView.text = getString(2131887390)
                } else {
                    val total =
                        TimeFormatUtils.format(
                            this@GoogleManageActivity,
                            TimeFormatUtils.lastBackupTime(this)
                        )
                    // A non-empty formatted time shows the timed message. An empty one hides the
                    // line.
                    if (total.isNotEmpty()) {
                        val statusTextView = binding.backupDesc
                        statusTextView.visibility = View.VISIBLE
                        statusTextView.setTextColor(
                            ContextCompat.getColor(context(), R.color.bg_gray_808495)
                        )
                        statusTextView.setCompoundDrawablePadding(0)
                        statusTextView.setCompoundDrawables(null, null, null, null)
                        statusTextView.text = getString(2131887325, total)

                    } else {
                        val statusTextView = binding.backupDesc
                        // Hiding the line also removes its space from the layout.
                        statusTextView.visibility = View.GONE //GONE 就是完全隐藏消失了
                    }
                }
            }
            else -> {
                // With nothing pending, the last backup time decides between showing the timed
                // message and hiding the line.
                val total =
                    TimeFormatUtils.format(
                        this@GoogleManageActivity,
                        TimeFormatUtils.lastBackupTime(this)
                    )
                if (total.isNotEmpty()) {
                    val statusTextView = binding.backupDesc
                    statusTextView.visibility = View.VISIBLE
                    statusTextView.setTextColor(
                        ContextCompat.getColor(context(), R.color.bg_gray_808495)
                    )
                    statusTextView.setCompoundDrawablePadding(0)
                    statusTextView.setCompoundDrawables(null, null, null, null)
                    statusTextView.text =
                        getString(2131887325, total)

                } else {
                    val statusTextView = binding.backupDesc
                    statusTextView.visibility = View.GONE
                }
            }

        }

    }

    /**
     * Does not filter by requestCode. Every result is handed to the helper with a success callback
     * (7) and an error callback (8).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        GoogleSignInHelper.handleResult(
            this, requestCode, resultCode, data, SignInResultCallback(this, 7), SignInErrorCallback(
                this,
                8
            )
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_restore -> {
                // Restore needs a usable network. Without one, a toast shows instead of opening
                // the screen.
                if (NetworkStateReceiver.isUsable()) {
                    // 发起一个事件，并传递参数
                    EventLogger2.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                    val intent =
                        Intent(this, GoogleRestoreActivity::class.java)
                    intent.putExtra(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    startActivity(intent)

                } else {
                    val message = getString(2131886778)
                    RecorderUtils.showToast(
                        message,
                        R.drawable.ic_notice_white,
                        0,
                        22,
                        false,
                        false
                    )
                }
            }

            // Backup opens without a network check, unlike restore.
            R.id.ll_backup -> {
                // 发起一个事件，并传递参数
                EventLogger2.log(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                val intent =
                    Intent(context(), GoogleDriveActivity::class.java)
                startActivity(intent)

            }

            R.id.ll_network -> {
                val serialNumber = if (!AppSettings.isWifiOnly()) 1 else 0
                val title = getString(
                    2131886771
                )
                val options = OptionLists.networkOptions(this)


                // Builds a single-choice dialog preselected at the current index. The callback
                // receives that index and this activity and is cast to the function type the
                // factory expects.
                val singleDialog = DriveSingleChooseDialog.Factory
                    .newInstance(
                        title, options, serialNumber, CallbackDispatcher(
                            serialNumber,
                            this
                        ) as (DialogData) -> Unit
                    )
                // Goes through the extension property above, so the dispatcher is wrapped in a
                // lambda before it is stored as onDismissListener.
                singleDialog.listener = ActionDispatcher(
                    this,
                    4
                )
                singleDialog.showDialog(
                    supportFragmentManager,
                    AppUtils.fragmentTag("", "", supportFragmentManager, "", "")
                )
                // Set after the dialog is shown; onResume reads it.
                networkDialogShown = true
                // 发起一个事件，并传递参数
                EventLogger2.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            }


            R.id.tv_logout -> {
                // Logout needs a usable network. The early return skips the dialog, the flag and
                // the event.
                if (!NetworkStateReceiver.isUsable()) {
                    val hintText = getString(2131886777)
                    RecorderUtils.showToast(
                        hintText,
                        R.drawable.ic_notice_white,
                        0,
                        20,
                        true,
                        false
                    )
                    return
                }
                val title = getString(2131886624)
                val description = getString(2131886625)
                val dismissText = ""
                val negativeText = getString(2131886080)
                val positiveText = getString(2131886234)
                // The dismiss text is empty. The result arrives as a Boolean through the
                // LogoutDialogCallback built with 1.
                val dialog =
                    CommonDialog2.Factory.create(
                        title,
                        description,
                        dismissText,
                        negativeText,
                        positiveText,
                        R.color.color_FFFFFF_808495,
                        0, LogoutDialogCallback(this, 1) as (Boolean) -> Unit
                    )
                // Assigned through the same extension property, so this listener is also wrapped
                // before it is stored as onDismissListener.
                dialog.listener = LogoutDialogListener(this, 6)
                dialog.showDialog(
                    supportFragmentManager,
                    AppUtils.fragmentTag("", "", supportFragmentManager, "", "")
                )
                // Marks that the logout dialog was opened, for the event choice in onResume.
                logoutDialogShown = true
                // 发起一个事件，并传递参数
                EventLogger2.log(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )


            }
        }
    }

    override fun createContentView(): View = binding.root

    /**
     * Runs only when logged in. A download code of 3, an unusable network and an active VPN each
     * log their own event, so several can fire together. Exactly one of the Wi-Fi-only and
     * any-network events is then logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (DriveSyncUtils.isLoggedIn()) {
            if (DownloadStateManager.downloadState.value.code == 3) {
                EventLogger2.log(
                    App.instance,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            //非可用网络环境的
            if (!NetworkStateReceiver.isUsable()) {
                EventLogger2.log(
                    App.instance,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            if (NetworkStateReceiver.isVpnActive()) {
                EventLogger2.log(
                    App.instance,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }

            if (AppSettings.isWifiOnly()) {
                EventLogger2.log(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            } else {
                EventLogger2.log(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // A recording in progress opens the record screen before anything else, even when
        // skipResume is set.
        if (RecorderService.isRecording.get()) {
            AppLogger.info(StringDecoder.decode("", ""))
            RecordActivity.Launcher.start(this)
        }
        // When skipResume is set, the tip dot update and the resume event are both skipped.
        if (AppConfig.skipResume) {
            return
        }
        val binding = this.binding
        updateTipVisibility(binding)
        // The network flag takes priority, then the logout flag; otherwise the plain resume event
        // is logged.
        if (networkDialogShown) {
            // 发起一个事件，并传递参数
            EventLogger2.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        }
        else if (logoutDialogShown) {
            EventLogger2.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        }else{
            EventLogger2.log(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * Shows the dot only when logged in, storage permissions are granted and the tip has not been
     * closed. Visibility is written only when it differs from the current value.
     */
    private fun updateTipVisibility(
        binding: ActivityGoogleManageBinding,
    ) {
        if (DriveSyncUtils.isLoggedIn() && RecorderUtils.hasPermissions(
                this,
                RecorderConfig.storagePermissions()
            )
            && !AppSettings.isTipClosed()
        ) {
            val statusTextView = binding.dot
            if (statusTextView.visibility == View.GONE) {
                val statusTextView = binding.dot
                statusTextView.visibility = View.VISIBLE
            }
        } else {
            val statusTextView = binding.dot
            if (statusTextView.visibility == View.VISIBLE) {
                val statusTextView = binding.dot
                statusTextView.visibility = View.GONE
            }
        }
    }
    /**
     * Holds an empty array of property references.
     */
    companion object { @JvmField val delegates = emptyArray<kotlin.reflect.KProperty<Any>>() }
}
