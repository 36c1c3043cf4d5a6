/*
 * Shows the Google Drive backup screen and keeps its views in step with sign-in, network and
 * backup-worker state. initViews picks one of three layouts from NetworkStateReceiver, DriveWorker
 * and Settings2 flags: the unavailable state, the account layout drawn by applyAccountState, or
 * the backup layout drawn by showSignedInState. Event-bus observers registered in initListeners,
 * and the public wrappers at the end of the class, let other code redraw the same layouts later.
 * Clicks pass through the shared ClickGate timestamp and then turn backup on or off, refresh
 * storage figures with a spinning icon, or open the backup-type dialog.
 */
package voicerecorder.audiorecorder.voice.activity

import android.os.SystemClock
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import app.base.BaseActivity
import app.callbacks2.GoogleDriveObserver
import app.callbacks2.GoogleDriveObserver2
import app.callbacks2.GoogleDriveStateObserver
import app.callbacks2.SwitchObserver
import checksum.ChecksumGuard
import click.ClickGate
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import config.AppConfig
import app.dialog.CommonDialog2
import app.dialog.DriveSingleChooseDialog
import app.dialog.TextFitTask
import app.dispatch.StartupInvoker as DispatchAdapter
import app.dispatch.CallbackDispatcher2
import app.dispatch.DispatchRunnable
import app.dispatch.UiStateObserver
import app.media.DriveActionTask
import app.recording.model.DialogData
import app.drive.task.NetworkStateReceiver
import E2.ActionRunnable
import signature.SignatureGuard
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.databinding.ActivityGoogleDriveBinding
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.OptionLists
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils

class GoogleDriveActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set only in createContentView; every view method returns early while it is null, so calls
     * made before inflation do nothing.
     */
    var binding: ActivityGoogleDriveBinding? = null
    /**
     * True from showing the backup-type dialog until its dismiss listener runs; onResume reads it
     * only to choose which event to log.
     */
    private var configDialogShown = false

    /**
     * Set when showSyncStatus starts a refresh and posts the delayed callback; nothing in this
     * class clears it.
     */
    var retryPending = false
    private var confirmDialogShown = false
    /**
     * Delegates to confirmDialogShown, so outside code reads and writes the same flag that the
     * disable-backup dialog sets and its dismiss listener clears.
     */
    var isShownConfirmDialog by this::confirmDialogShown

    /**
     * Checks run in this order: restricted network with the worker running shows the unavailable
     * state; restricted and not signed in shows the account layout with the defaults (storage
     * refresh on, signed-in off); restricted and signed in shows the backup layout. Otherwise the
     * account layout counts as signed in only when the network is ready.
     */
    override fun initViews() {
        if (NetworkStateReceiver.isNetworkRestricted()) {
            if (DriveWorker.isRunning) {
                showErrorState()
            } else if (!Settings2.instance.driveSignedIn) {
                LogUtils2.logMessage(StringDecoder.decode("", ""), false)
                applyAccountState()
            } else {
                LogUtils2.logMessage(StringDecoder.decode("", ""), false)
                showSignedInState()
                // With false and no cached space info this only writes the last backup time and
                // starts no refresh.
                showSyncStatus(defaultResult = false)
            }
        } else {
            applyAccountState(isSignedIn = NetworkStateReceiver.isNetworkReady())
        }
    }

    /**
     * All four views share onClick, which tells them apart by view id.
     */
    override fun initData() {
        binding?.apply {
            cbSwitch.setOnClickListener(this@GoogleDriveActivity)
            ivRotate.setOnClickListener(this@GoogleDriveActivity)
            groupConfig.setOnClickListener(this@GoogleDriveActivity)
            check.setOnClickListener(this@GoogleDriveActivity)
        }
    }

    /**
     * Each topic name is decoded at run time; every observer gets this activity plus a mode of 1
     * or 0 and is bound to this activity's lifecycle.
     */
    override fun initListeners() {
        val lbs = LiveEventBus.instance
        lbs[StringDecoder.decode("", "")].observe(this, SwitchObserver(1, this))
        lbs[StringDecoder.decode("", "")].observe(this, GoogleDriveObserver(this,
            1))
        lbs[StringDecoder.decode("", "")].observe(this, GoogleDriveObserver2(this,
            1))
        lbs[StringDecoder.decode("", "")].observe(this, GoogleDriveStateObserver(this,
            1))
        lbs[StringDecoder.decode("", "")].observe(this, GoogleDriveObserver(this,
            0))
        lbs[StringDecoder.decode("", "")].observe(this, GoogleDriveObserver2(this,
            0))
        lbs[StringDecoder.decode("", "")].observe(this, GoogleDriveStateObserver(this,
            0))
        lbs[StringDecoder.decode("", "")].observe(this, UiStateObserver(this, 1))
    }

    override fun initExtras() {
        // Runs first, so a failed check throws before the back button and header are set up.
        assertSystemIntegrity()

        setBackClickListener(DispatchAdapter(17))
        setHeaderTitle(getString(R.string.google_drive))
        val title = findViewById<TextView>(R.id.tv_header_title)!!
        // Deferred to the next layout pass, when the title view has a measured width.
        RecorderUtils.runOnNextLayout(title, TextFitTask(title, 1))
        setupHeaderIcon(R.drawable.ic_notice_big, 0,
                DispatchRunnable(this, 5))
    }

    override fun createContentView(): View {
        // Inflated without a parent; the stored binding is what every other view method reads.
        binding = ActivityGoogleDriveBinding.inflate(layoutInflater, null, false)
        return binding!!.root
    }

    /**
     * Without a ready network the size label gets a fixed message and no work starts; otherwise
     * DriveActionTask mode 2 fills the label and progress bar on the background executor.
     */
    private fun refreshStorageSpace() {
        val nb = binding ?: return
        val cf = nb.storageSize
        val cg = nb.progressBar

        if (!NetworkStateReceiver.isNetworkReady()) {
            cf.visibility = View.VISIBLE
            cf.text = StringDecoder.decode("", "")
        } else {
            LogUtils2.logMessage(StringDecoder.decode("", ""), false)

            BackgroundExecutors.executor.execute(DriveActionTask(this, cf, cg, 2))
        }
    }

    /**
     * Hides the storage, switch, backup-now and config groups and shows the unavailable label and
     * the insufficient-space layout.
     */
    private fun showErrorState() {
        val nb = binding ?: return
        nb.pause.visibility = View.VISIBLE
        nb.pause.setText(R.string.not_available)
        nb.storageLayout.visibility = View.GONE
        nb.groupSwitch.visibility = View.GONE
        nb.groupBackupNow.visibility = View.GONE
        nb.groupConfig.visibility = View.GONE
        nb.insufficientSpaceLayout.visibility = View.VISIBLE
    }

    /**
     * Redraws the account layout as signed in, with the storage refresh enabled.
     */
    fun updateSyncViews() = applyAccountState(true, true)
    fun currentContext() = getContext()
    /**
     * hasError only decides whether refreshStorageSpace runs when a Drive-scoped account exists;
     * isSignedIn picks the log-out label and last-backup line and gates the backup-now and config
     * groups. The switch is always drawn unchecked and any rotation stops. Example: with no last
     * account the label shows a fixed message and the bar is reset to 0 of 100, whatever the
     * flags.
     */
    fun applyAccountState(hasError: Boolean = true, isSignedIn: Boolean = false) {
        val nb = binding ?: return
        nb.pause.visibility = View.VISIBLE
        if (isSignedIn) {
            nb.pause.setText(R.string.log_out)
            showUserEmail()
        } else {
            nb.pause.setText(R.string.not_available)
        }

        nb.storageLayout.visibility = View.VISIBLE
        val account = GoogleSignIn.getLastSignedInAccount(getContext())
        // A missing account, or one without the Drive scope, resets the size label and bar instead
        // of querying storage.
        if ((account == null) || !DriveSyncUtils.hasDriveScope(account)) {
            nb.storageSize.visibility = View.VISIBLE
            nb.storageSize.text = StringDecoder.decode("", "")
            nb.progressBar.max = 100
            nb.progressBar.progress = 0
        } else if (hasError) {
            refreshStorageSpace()
        }
        nb.groupSwitch.visibility = View.VISIBLE
        nb.cbSwitch.setImageResource(R.drawable.ic_cb_unchecked)
        nb.backUpCloseDesc.visibility = View.VISIBLE
        // Backup-now needs both the saved backup setting and isSignedIn.
        nb.groupBackupNow.visibility =
            if (Settings2.instance.driveBackupEnabled && isSignedIn)
                View.VISIBLE
            else
                View.GONE
        nb.groupConfig.visibility = if (isSignedIn) View.VISIBLE else View.GONE
        if (nb.ivRotate.animation != null) nb.ivRotate.clearAnimation()
        nb.insufficientSpaceLayout.visibility = View.GONE
    }

    /**
     * Unlike applyAccountState, this always refreshes storage, hides the log-out label and draws
     * the switch checked.
     */
    private fun showSignedInState() {
        val nb = binding ?: return
        nb.pause.visibility = View.GONE
        nb.storageLayout.visibility = View.VISIBLE
        refreshStorageSpace()
        nb.groupSwitch.visibility = View.VISIBLE
        nb.cbSwitch.setImageResource(R.drawable.ic_cb_checked)
        nb.backUpCloseDesc.visibility = View.GONE
        nb.groupBackupNow.visibility =
            if (Settings2.instance.driveBackupEnabled) View.VISIBLE else View.GONE
        nb.groupConfig.visibility = View.VISIBLE
        val options2 = OptionLists.buildDriveOptions(this)
        // Index 0 of the option list means backup on and 1 means off, the same mapping the config
        // dialog uses for its preselection; the cast expects each entry to be a DialogData.
        val selectedIndex = if (Settings2.instance.driveBackupEnabled) 0 else 1
        val selectedOption2 = options2[selectedIndex] as DialogData
        nb.backUpTypeDesc.text = selectedOption2.content
        nb.insufficientSpaceLayout.visibility = View.GONE
    }

    /**
     * Writes the last backup time; an empty formatted time clears the line rather than filling the
     * template with nothing.
     */
    fun showUserEmail() {
        val s = TimeFormatUtils.formatBackupOrRestoreTime(this,
                TimeFormatUtils.getLastBackupTime(this))
        if (s.isNotEmpty()) {
            binding?.backUpDesc?.text = getString(R.string.last_backup_time, s)
        } else {
            binding?.backUpDesc?.text = ""
        }
    }

    /**
     * Cached DriveWorker space info is shown as its x and y values. Otherwise, when defaultResult
     * is true, a refresh is requested, the icon spins and ActionRunnable mode 3 is posted to run
     * after 3000 ms. If neither holds, only the last backup time is shown.
     */
    fun showSyncStatus(defaultResult: Boolean) {
        if (DriveWorker.hasSpaceInfo) {
            binding?.apply {
                backUpDesc.text = getString(R.string.space_usage_size,
                    DriveWorker.spaceInfo.x.toString(),
                    DriveWorker.spaceInfo.y.toString())
            }
        } else if (defaultResult) {
            binding?.backUpDesc?.text = getString(R.string.synchronizing)
            DriveWorker.requestRefresh()
            startRotation()
            retryPending = true
            App.mainHandler.postDelayed(ActionRunnable(this, 3), 3000L)
        } else {
            showUserEmail()
        }
    }

    /**
     * Returns early when an animation is already attached, so repeated calls never stack
     * rotations; a hidden icon is left still.
     */
    fun startRotation() {
        binding?.apply {
            if (ivRotate == null || ivRotate.animation != null) return
            if (ivRotate.visibility == View.VISIBLE) {
                val l =
                    RotateAnimation(0.0F, 360.0F, 1, 0.5f, 1, 0.5f).apply {
                    duration = 1500L
                    interpolator = LinearInterpolator()
                    repeatCount = -1
                }
                ivRotate.startAnimation(l)
            }
        }
    }

    override fun onClick(v: View?) {
        // Example: a click at 10,300 ms after one at 10,000 ms is logged and dropped; a click at
        // 10,600 ms passes and becomes the new reference time.
        val now = SystemClock.elapsedRealtime()
        // Ignore clicks that follow the previous one within 500 ms
        if (now - ClickGate.lastClickTime < 500L) {
            LogUtils2.log(StringDecoder.decode("", ""))
            return
        }
        ClickGate.lastClickTime = now

        // Without a ready network, every click only logs an event and shows a retry toast.
        if (!NetworkStateReceiver.isNetworkReady()) {
            EventLogger2.logEvent(App.getInstance(), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            RecorderUtils.showToastWithIcon(getString(R.string.network_not_available_retry),
                R.drawable.ic_notice_white)
            return
        }

        when (v?.id) {
            R.id.cb_switch -> {
                val s = Settings2.instance
                // Turning on acts only when an earlier Google sign-in exists; no sign-in flow
                // starts here, so without an account the click does nothing.
                if (!s.driveSignedIn) {
                    if (GoogleSignIn.getLastSignedInAccount(getContext()) != null) {
                        s.driveSignedIn = true
                        // Posts null as a bare notification so observers of this topic redraw.
                        LiveEventBus.instance[StringDecoder.decode("", "")].postValue(null)
                        if (NetworkStateReceiver.isNetworkRestricted()) {
                            showSignedInState()
                        } else {
                            applyAccountState(isSignedIn = NetworkStateReceiver.isNetworkReady())
                        }
                        if (s.driveBackupEnabled)
                            DriveWorker.requestRefresh()
                    }
                } else {
                    // When turning off is requested and mobile sync is allowed, the switch stays
                    // on and a toast explains why; otherwise a confirmation dialog asks first.
                    if (NetworkStateReceiver.isMobileSyncAllowed()) {
                        RecorderUtils.showToastWithIcon(getString(R.string.insufficient_space_desc),
                            R.drawable.ic_notice_white)
                        EventLogger2.logEvent(this, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""))
                    } else {
                        val title = getString(R.string.cloud_backup)
                        val cancel = getString(R.string.cancel)
                        val confirm = getString(R.string.disable_now)
                        val description = getString(R.string.disable_cloud_backup_dialog_desc)
                        // The confirm action clears the saved sign-in and email and signs out of
                        // the Google client only while still signed in, so a second confirm does
                        // nothing.
                        val dialog = CommonDialog2.createWithDefaults(title, description,"",cancel,confirm) {
                            val settings = Settings2.instance
                            if (settings.driveSignedIn) {
                                settings.driveSignedIn = false
                                settings.email = ""
                                GoogleSignIn.getClient(this@GoogleDriveActivity,
                                    GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
                            }
                        }
                        dialog.setDismissListener { confirmDialogShown = false }
                        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                        // Set after show so onResume can log that the dialog is open; the dismiss
                        // listener resets it.
                        confirmDialogShown = true
                        EventLogger2.logEvent(this, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""))
                    }
                }
            }

            R.id.iv_rotate -> {
                EventLogger2.logEvent(this, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""))
                val nb = binding ?: return
                val ivRotate = nb.ivRotate
                // A refresh starts only when no space info is cached and the icon is not already
                // spinning.
                if (DriveWorker.hasSpaceInfo || ivRotate.animation != null) return

                if (NetworkStateReceiver.isMobileSyncAllowed()) {
                    RecorderUtils.showToastWithIcon(getString(R.string.insufficient_space_desc),
                        R.drawable.ic_notice_white)
                    EventLogger2.logEvent(this, StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""))
                } else {
                    showSyncStatus(defaultResult = true)
                }
            }

            R.id.group_config -> {
                val isCloudBackupOff = !Settings2.instance.driveBackupEnabled
                val dialogTitle = getString(R.string.backup_type)
                val options = OptionLists.buildDriveOptions(this)

                // Preselects index 1 when backup is off and 0 when on; CallbackDispatcher2 mode 1
                // receives the chosen DialogData.
                val config = DriveSingleChooseDialog.Factory.newInstance(title = dialogTitle,
                        list = options,
                        selected = if (isCloudBackupOff) 1 else 0, CallbackDispatcher2(this, 1) as (DialogData) -> Unit)
                config.setDismissListener { configDialogShown = false }
                config.show(supportFragmentManager, StringDecoder.decode("", ""))
                configDialogShown = true
                EventLogger2.logEvent(this, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""))
            }
            R.id.tv_check -> {
                EventLogger2.logEvent(this, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""))
                DeviceInfo.openTargetApp(this)
            }
        }
    }

    // Compares parts of the signature and checksum with the expected values; any mismatch aborts
    private fun assertSystemIntegrity() {
        // Every failure path here, including any exception raised inside the check, runs the
        // signature failure handlers and throws NullPointerException, which stops initExtras.
        try {
            val sig = SignatureGuard.readSignature(this).substring(1225, 1256)
            val currentBytes = sig.toByteArray()
            val signVV = "".toByteArray()
            if ((System.currentTimeMillis() % 2) == 0L) {
                val index = SignatureGuard.random.nextInt(currentBytes.size / 2)
                var v = 0x08000000
                for (i in 0..index) {
                    if (currentBytes[i] != signVV[i]) {
                        v = 0x00000010
                        break
                    }
                }
                // v keeps 0x08000000 only when no compared byte differed, so the xor is nonzero
                // exactly after a mismatch.
                if ((v xor 0x08000000) != 0) {
                    SignatureGuard.runFailureHandlers()
                    throw NullPointerException()
                }
            } else {
                if (!signVV.contentEquals(currentBytes)) {
                    SignatureGuard.runFailureHandlers()
                    throw NullPointerException()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.runFailureHandlers()
            throw NullPointerException()
        }

        // Same pattern as the signature check, applied to a slice of the checksum, with
        // ChecksumGuard's failure handlers.
        try {
            val sig = ChecksumGuard.readChecksum(this).substring(2682, 2713)
            val currentBytes = sig.toByteArray()
            val checksumBytes = "".toByteArray()
            if ((System.currentTimeMillis() % 2) == 0L) {
                val index = ChecksumGuard.random.nextInt(currentBytes.size / 2)
                var v = 0x08000000
                for (i in 0..index) {
                    if (currentBytes[i] != checksumBytes[i]) {
                        v = 0x00000010
                        break
                    }
                }
                if ((v xor 0x08000000) != 0) {
                    ChecksumGuard.runFailureHandlers()
                    throw NullPointerException()
                }
            } else {
                if (!checksumBytes.contentEquals(currentBytes)) {
                    ChecksumGuard.runFailureHandlers()
                    throw NullPointerException()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ChecksumGuard.runFailureHandlers()
            throw NullPointerException()
        }
    }

    /**
     * Only logs. Each condition is tested on its own, so one destroy can log several events; the
     * last block adds one of three sign-in or backup events when the worker is idle and the
     * network is ready.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (DriveWorker.isRunning)
            EventLogger2.logEvent(App.getInstance(), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
        if (NetworkStateReceiver.isNetworkReady().not())
            EventLogger2.logEvent(App.getInstance(), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
        if (NetworkStateReceiver.isMobileSyncAllowed())
            EventLogger2.logEvent(App.getInstance(), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
        if (DriveWorker.isRunning.not() && NetworkStateReceiver.isNetworkReady()) {
            if (Settings2.instance.driveSignedIn) {
                EventLogger2.logEvent(App.getInstance(), StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""))
                if (Settings2.instance.driveBackupEnabled)
                    EventLogger2.logEvent(App.getInstance(), StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""))
                else
                    EventLogger2.logEvent(App.getInstance(), StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""))
            } else {
                EventLogger2.logEvent(App.getInstance(), StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A pending recording request opens the recording screen before anything else runs.
        if (RecorderService.recordingRequested.get()) {
            LogUtils2.log(StringDecoder.decode("", ""))
            RecordActivity.Launcher.startDefault(this)
        }
        // When skipResume is set, the logging and the rotation restart below are skipped.
        if (AppConfig.skipResume) return
        if (confirmDialogShown) {
            EventLogger2.logEvent(this, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
        } else if (configDialogShown) {
            EventLogger2.logEvent(this, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
        } else {
            EventLogger2.logEvent(this, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
        }
        // Restarts the spin that onStop cleared, but only when space info is cached.
        if (DriveWorker.hasSpaceInfo)
            startRotation()
    }

    /**
     * Clears the endless rotation so it does not keep running while the screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        binding?.apply {
            if (ivRotate != null && ivRotate.animation != null)
                ivRotate.clearAnimation()
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
    /**
     * Public entry points that let observers and other callers reach the private layout methods.
     */
    fun onDriveError() = showErrorState()
    fun onStorageChanged() = refreshStorageSpace()
    fun onSignedIn() = showSignedInState()
}
