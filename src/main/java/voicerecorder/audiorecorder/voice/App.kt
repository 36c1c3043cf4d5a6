/*
 * Bootstraps the recorder process and reacts to app-wide lifecycle events. attachBaseContext
 * initializes MMKV and records failure in initFailed. onCreate stops early unless Decoder.ready is
 * true and that step succeeded; otherwise it wires crash handling, logging, remote config,
 * broadcast receivers, update listeners, stored-settings migration and night mode. An anonymous
 * ActivityLifecycleTracker keeps the shared inForeground flag and foregroundState flow current,
 * and on each return to the foreground it uses shouldShowBackAd, evaluateBackAd and
 * evaluateSecondPart to decide whether to start BackAppOpenAdActivity. The companion holds the
 * process-wide instance and a main-thread Handler.
 */
package voicerecorder.audiorecorder.voice

import androidx.lifecycle.coroutineScope
import app.tasks.ActionRunnable
import adbase.AdExcluded
import adbase.AdScreen
import ads.DelegatingAdManager
import app.splash.AdFactory
import adfactory.AdTimer
import app.splash.InterstitialFactory
import app.support.AdHelper
import app.callbacks2.ReleaseAudioCoroutine
import app.autorecord.AutoRecordInit
import app.autorecord.AutoRecordPermissionHelper
import app.base.BaseActivity
import app.bluetooth.BluetoothUtil
import ads.loader.AdUtils
import compat.ActivityInstance as CompatActivity
import androidx.appcompat.app.AppCompatDelegate as NightModeDelegate
import connect.BluetoothHelper
import core.BaseApplication
import device.SystemUtils
import drivesync.DriveSyncTask
import app.ads.ExporterA
import app.ads.ExporterC
import app.ads.ExporterE
import app.ads.exit.ExporterX
import helper.AppUtils
import app.support2.ServiceLocator
import install.InstallInfoStore
import logformat.BasicFormatter
import logformat.SimpleFormatter
import logging.LogConfig
import logging.LogManager
import logging.Logger
import logplatform.LogPlatform
import logprinter.Printer
import logprinter.PrinterSet
import modules.AudioModule
import app.drive.task.NetworkStateReceiver
import openad.AppConfig
import playlist.PlaylistView
import app.dialog.ValueSupplier
import app.dialog.RequestRateDialog
import receiver.StateReceiver
import receiver.VolumeReceiver
import referrer.ReferrerReporter
import remoteconfig.ConfigCenter
import remoteconfig.ConfigFetcher
import remoteconfig.RemoteConfig
import app.feedback.adapter.RunnableTask
import sdk.SdkSetup
import startup.StartupTask
import strings.StringDecoder
import app.activity.ActivityTracker
import app.update.InstallStateDispatcher
import app.update.UpdateManagerHelper
import upgrade.UpgradeHelper
import viewtrack.ViewInstance
import ltd.sd.common.core.activity.PolicyActivity
import ltd.sd.decode.Decoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.activity.BackAppOpenAdActivity
import voicerecorder.audiorecorder.voice.activity.ImportAudioActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.MoveToForegroundCoroutine
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity
import voicerecorder.audiorecorder.voice.activity.ShortCutActivity
import voicerecorder.audiorecorder.voice.activity.SplashActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager.DownloadState
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.service.RecordTileService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.service.VoiceChangeService
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.ExposureLogWriter
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.CrashHandler
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RatingHelper
import voicerecorder.audiorecorder.voice.util.ActivityLifecycleTracker
import voicerecorder.audiorecorder.voice.util.AppLifecycleObserver
import voicerecorder.audiorecorder.voice.util.DebugLog2
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.TimeFormatUtils
import voicerecorder.audiorecorder.voice.util.KeyValueStore
import voicerecorder.audiorecorder.voice.util.VolumeUtil
import voicerecorder.audiorecorder.voice.util.StorageUtils
import voicerecorder.audiorecorder.voice.util.SdkInitState
import voicerecorder.audiorecorder.voice.util.StringMapping
import voicerecorder.audiorecorder.voice.util.ChunkSizer
import voicerecorder.audiorecorder.voice.util.VersionState
import voicerecorder.audiorecorder.voice.util.CommonUtils
import voicerecorder.audiorecorder.voice.util.NSM
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.os.UserManager
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONException

class App : BaseApplication() {
    /**
     * Created near the end of onCreate, after the early-return checks. While it is null,
     * shouldShowBackAd returns false, so no back ad is started.
     */
    private var appOpenAdManager: AppConfig? = null

    /**
     * Runs before onCreate, which reads initFailed. The flag ends up true when base is null or
     * when MMKV.initialize throws. super.attachBaseContext is called in every case.
     */
    override fun attachBaseContext(base: Context?) {
        try {
            initFailed = false
            if (base != null) {
                MMKV.initialize(base)
            } else {
                initFailed = true
            }
        } catch (th: Throwable) {
            initFailed = true
        }
        super.attachBaseContext(base)
    }

    @Keep
    fun mzNightModeUseOf(): Int  = 0

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Locale handling runs only after Decoder is ready. The fold check, ad reload and chunk
        // sizing below run either way.
        if (Decoder.ready) {
            val locale = configuration.locales[0]
            LocaleUtils.overrideLocale = locale
            LogUtils2.log("App.onConfigurationChanged $locale")
            RecordTileService.TileUpdater.requestRefresh(this, false)
            BackgroundExecutors.executor.execute(RunnableTask(2, this, locale))
        }
        val isPortraitFold = SystemUtils.isPortraitFold(this)
        // flag is true only when the fold posture differs from the value stored last time. The
        // stored value is updated after the comparison, so the next change is also detected.
        val flag = isPortraitFold != DelegatingAdManager.portraitFold
        DelegatingAdManager.portraitFold = isPortraitFold

        // Nothing is touched while SDK initialization is in progress. Otherwise all four managers
        // are marked needReload, but reload() is called at once only when the posture changed. For
        // example, portraitFold going from false to true gives flag = true and four immediate
        // reloads.
        if (!SdkInitState.initializing.get()) {
            ExporterA.manager.needReload = true
            ExporterE.manager.needReload = true
            ExporterC.manager.needReload = true
            ExporterX.manager.needReload = true

            if (flag) {
                ExporterA.manager.reload()
                ExporterE.manager.reload()
                ExporterC.manager.reload()
                ExporterX.manager.reload()
            }
        }

        // Checks run in order, so a device that counts as both large and medium gets 0.33. A
        // device that matches neither gets 0.53.
        if (DeviceInfo.isLargeScreen(this)) {
            ChunkSizer.updateChunkSize(this, 0.33f)
        } else if (DeviceInfo.isMediumScreen(this)) {
            ChunkSizer.updateChunkSize(this, 0.5f)
        } else {
            ChunkSizer.updateChunkSize(this, 0.53f)
        }

    }

    override fun onCreate() {
        super.onCreate()
        // Set before the early return, so the companion accessors work even when the rest of setup
        // is skipped.
        instance = this
        // Seeds the stored posture, so the first onConfigurationChanged compares against the real
        // starting state.
        DelegatingAdManager.portraitFold = SystemUtils.isPortraitFold(this)

        // If the decoder is not ready or MMKV setup failed, no receivers, listeners or settings
        // below are set up in this process.
        if (!Decoder.ready || initFailed) {
            return
        }

        ServiceLocator.AppHolder.app = this
        LocaleUtils.overrideLocale = LocaleList.getDefault().get(0)
        LocaleUtils.applyLocale(this)
        // Chains crash handling. The previous default handler is kept on crashHandler before
        // crashHandler replaces it.
        val crashHandler = CrashHandler.instance
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        crashHandler.app = this
        crashHandler.logDirProvider = ValueSupplier(9) as () -> String?
        if (!LogUtils2.initialized) {
            // Logging is configured only once per process. Each formatter slot is filled only when
            // the builder left it null.
            val builder = LogConfig.Builder()
            builder.level = LogUtils2.level
            if (builder.jsonFormatter == null) {
                builder.jsonFormatter = StringDecoder
            }
            if (builder.xmlFormatter == null) {
                builder.xmlFormatter = AdHelper
            }
            if (builder.throwableFormatter == null) {
                builder.throwableFormatter = StringDecoder
            }
            if (builder.threadFormatter == null) {
                builder.threadFormatter = BasicFormatter(5)
            }
            if (builder.stackTraceFormatter == null) {
                builder.stackTraceFormatter = SimpleFormatter(7)
            }
            if (builder.borderFormatter == null) {
                builder.borderFormatter = AdHelper
            }
            if (builder.objectFormatters == null) {
                builder.objectFormatters = HashMap(LogPlatform.current.defaultFormatters())
            }
            val config = LogConfig(builder)
            StringDecoder.decode("", "")
            val printers = arrayOf<Printer>(LogUtils2.ProxyPrinter(ValueSupplier(12)))
            // A second initialization triggers the platform warning before the logger is
            // overwritten.
            if (LogManager.initialized) {
                LogPlatform.current.warnReinit()
            }
            LogManager.initialized = true
            val printerSet = PrinterSet()
            printerSet.printers = printers
            val logger = Logger()
            logger.config = config
            logger.printerSet = printerSet
            LogManager.logger = logger
        }
        // Set even when the block above was skipped, so later calls never rebuild the logger.
        LogUtils2.initialized = true
        // Loads the class by name, which runs its static initialization. Any failure is swallowed
        // by runCatching and startup continues.
        runCatching {
            Class.forName("voicerecorder.audiorecorder.voice.livetranscribe.TranscribeModule")
        }
        BackgroundExecutors.executor.execute(ActionRunnable(this, 1))
        SdkSetup.init(this)
        ConfigCenter.getInstance().enabled = true

        // A report is needed when the stored install record has time -1 or count 0. Any exception
        // while reading it yields false, so nothing is reported.
        val needReport: Boolean = try {
            InstallInfoStore.getInstance().getRecord().time == -1L ||
                    InstallInfoStore.getInstance().getRecord().count == 0
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }

        ConfigFetcher.fetch()
        if (needReport) {
            ReferrerReporter.report(this)
        }

        // The receiver is built from three actions plus a data scheme and is registered on the
        // global instance.
        val filter = IntentFilter()
        filter.addAction(StringDecoder.decode("", ""))
        filter.addAction(StringDecoder.decode("", ""))
        filter.addAction(StringDecoder.decode("", ""))
        filter.addDataScheme(StringDecoder.decode("", ""))
        AppUtils.registerReceiverCompat(instance, StateReceiver(), filter)
        // The immediate refresh is skipped when the system reports a restricted state or scanning
        // is disabled in settings.
        if (!SystemUtils.isRestricted() && Settings2.scanEnabled) {
            StateReceiver.refresh()
        }

        val mappingJson = Settings2.stringMapJson
        // The stored value is a JSON array of objects. Only the first key the iterator returns
        // from each object is used. For example, [{"a":"b"},{"c":"d"}] puts a→b and c→d into
        // StringMapping.map.
        if (mappingJson.isNotEmpty()) {
            try {
                val array = JSONArray(mappingJson)
                for (index in 0 until array.length()) {
                    val jsonObject = array.getJSONObject(index)
                    val key = jsonObject.keys().next() as String
                    val value = jsonObject.optString(key)
                    StringMapping.map.put(key, value)
                }
            } catch (e: JSONException) {
                // A JSONException is rethrown unchecked, so malformed stored JSON stops onCreate
                // at this point.
                throw RuntimeException(e)
            }
        }

        appOpenAdManager = AppConfig()
        UpdateManagerHelper.app = this
        UpdateManagerHelper.debugLogging = true
        // The manager may be null. In that case the install-state listener is not registered, but
        // the upgrade listener is still added.
        val manager = UpdateManagerHelper.getAppUpdateManager2(this)
        manager?.registerListener(InstallStateDispatcher())
        UpdateManagerHelper.listeners.add(UpgradeHelper.statusListener)
        registerActivityLifecycleCallbacks(ActivityTracker)
        AutoRecordPermissionHelper.scope.launch { AutoRecordInit().init() }

        // Snapshot of VersionState taken at startup. The foreground callback compares against it
        // to detect a change. The !! throws if the flow value is null.
        var lastValue = VersionState.flow.value!!.toInt()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleTracker() {
            // Connection state seen at the last background transition. It lets onAppForeground
            // react only to a change from disconnected to connected.
            private var bluetoothConnected: Boolean = BluetoothUtil.isBluetoothConnected()
            override fun onAppBackground(activity: Activity) {
                StringDecoder.decode("", "")
                // Both the plain flag and the StateFlow are updated, so Java callers and flow
                // collectors see the same state.
                inForeground = false
                foregroundState.value = false
                if (activity is BackAppOpenAdActivity) {
                    LogUtils2.log("ad_log_vr, back app openAd activity move to background, time = ${TimeFormatUtils.formatCurrentTimestamp()}")
                }
                bluetoothConnected = BluetoothUtil.isBluetoothConnected()
            }
            override fun onAppForeground(activity: Activity) {
                StringDecoder.decode("", "")
                // When VersionState changed since the last check, the new value is stored first,
                // so a change is sent only once. The send runs on the IO dispatcher.
                if (lastValue != VersionState.flow.value!!.toInt()) {
                    lastValue = VersionState.flow.value!!.toInt()
                    CoroutineScope(Dispatchers.IO).launch {
                        NSM.send(StringDecoder.decode("", ""))
                    }
                }
                // The ad decision runs before inForeground is set true. AppConfig.isShowingAd is
                // raised before the ad activity starts.
                if (shouldShowBackAd(
                        activity,
                        appOpenAdManager
                    )
                ) {
                    AppConfig.isShowingAd = true
                    activity.startActivity(Intent(activity, BackAppOpenAdActivity::class.java))
                }
                inForeground = true
                foregroundState.value = true
                ShortCutActivity.fromShortcut = false
                PlaylistView.isSearchFlagA = true
                StorageUtils.refresh()
                NetworkStateReceiver.scheduleNetworkRecheck()
                // The cast throws if the state flow holds anything other than a DownloadState. A
                // code of 3 re-enqueues the Drive download worker.
                val downState: DownloadState = DownloadStateManager.downloadState.value as DownloadState
                if (downState.code == 3) {
                    DriveDownloadWorker.enqueue()
                }
                // Only a change from disconnected to connected refreshes the device. A device that
                // stays connected triggers nothing here.
                if (!bluetoothConnected) {
                    if (BluetoothUtil.isBluetoothConnected()) {
                        BluetoothUtil.updateConnectedDevice()
                        bluetoothConnected = true
                    }
                }
                // A pending save screen is opened only when no recording has been requested.
                if (!RecorderService.recordingRequested.get()) {
                    if (RecordSaveActivity.pendingLaunch) {
                        RecordSaveActivity.launch(activity)
                    }
                }
                if (activity is CompatActivity) {
                    val lifecycle = (activity as CompatActivity).lifecycle
                    if (lifecycle != null) {
                        AppUtils.launchOn(
                            lifecycle,
                            lifecycle.coroutineScope,
                            MoveToForegroundCoroutine(2, null)
                        )
                    }
                }
                // When the audio behind the voice-change screen is gone or not intact, the notice
                // depends on whether VoiceChangeService is busy. In both branches the audio is
                // released on the IO dispatcher.
                if (activity is VoiceChangeActivity) {
                    val record = (activity as VoiceChangeActivity).getAudio()
                    if (record == null || !record.isIntact()) {
                        if (VoiceChangeService.isBusy) {
                            CommonUtils.showNotice(
                                activity.getString(R.string.connected_change_voice_tip),
                                R.drawable.ic_notice_white,
                                0,
                                22,
                                false,
                                false
                            )
                            var dialogFragment: DialogFragment? = null
                            val findFragmentByTag =
                                activity.supportFragmentManager.findFragmentByTag(StringDecoder.decode("", ""))
                            if (findFragmentByTag is DialogFragment) {
                                dialogFragment =
                                    findFragmentByTag
                            }
                            if (dialogFragment != null) {
                                val dialog = dialogFragment.dialog
                                // A dialog fragment whose dialog is absent or hidden is left
                                // alone. Only a currently showing dialog is dismissed.
                                if (dialog == null || !dialog.isShowing) {
                                    dialogFragment = null
                                }
                                dialogFragment?.dismiss()
                            }
                            VoiceChangeActivity.resetVoiceChange()
                        } else {
                            CommonUtils.showNotice(
                                activity.getString(R.string.not_connect_change_voice_tip),
                                R.drawable.ic_notice_white,
                                0,
                                22,
                                false,
                                false
                            )
                        }
                        StringDecoder.lifecycleScope(activity).launch(
                            Dispatchers.IO,
                            block = ReleaseAudioCoroutine(2, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                } else if (activity is PlayActivity) {
                    val record =
                        (activity as PlayActivity).viewModel().audio
                    // A missing or damaged record shows a notice and backs out of the player.
                    if (record == null || !record.isIntact()) {
                        CommonUtils.showNotice(
                            activity.getString(R.string.play_failed_tip),
                            R.drawable.ic_notice_white,
                            0,
                            22,
                            false,
                            false
                        )
                        (activity as PlayActivity).onBackPressed()
                    }
                }
                if (RecorderService.recordingRequested.get()) {
                    // While a recording is requested, returning to any screen other than these
                    // four sends the user to the default record screen.
                    if (activity !is RecordActivity
                        && activity !is SplashActivity
                        && activity !is SubscribeActivity
                        && activity !is ImportAudioActivity
                    ) {
                        RecordActivity.startDefault(activity)
                    }
                }
            }
        })


        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())

        // Stream 3 is AudioManager.STREAM_MUSIC. Its current volume is stored before the volume
        // receiver is registered.
        VolumeUtil.lastVolume = VolumeUtil.audioManager().getStreamVolume(3)
        AppUtils.registerReceiverCompat(this, VolumeReceiver(), IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
        // Listens for Wi-Fi state and connectivity broadcasts.
        AppUtils.registerReceiverCompat(
            this, NetworkStateReceiver(),
            IntentFilter().apply {
                addAction("android.net.wifi.WIFI_STATE_CHANGED")
                addAction("android.net.wifi.STATE_CHANGE")
                addAction("android.net.conn.CONNECTIVITY_CHANGE")
            })

        (getSystemService("user") as? UserManager)?.takeIf { it.isUserUnlocked }
            ?.let {
                // Drive sync is queued only when the user is unlocked. A missing UserManager or a
                // locked user falls through to the log line instead.
                BackgroundExecutors.executor.execute(DriveSyncTask(this, 5))
            } ?: run {
            LogUtils2.log("Drive NetWorkReceiver: user is locked")
        }

        // Version bookkeeping. A legacy user gets baseVersion 1160 and the migration flag. A fresh
        // store (baseVersion 0) gets 1361. Otherwise, if the stored lastVersion differs from 1361,
        // that previous value becomes baseVersion; for example, lastVersion 1300 gives baseVersion
        // 1300.
        if (Settings2.legacyUser) {
            Settings2.legacyUser = false
            Settings2.baseVersion = 1160
            Settings2.migratedFromLegacy = true
        } else if (Settings2.baseVersion == 0) {
            Settings2.baseVersion = 1361
        } else if (Settings2.lastVersion != 1361) {
            Settings2.baseVersion = Settings2.lastVersion
            if (Settings2.baseVersionName.isEmpty()) {
                Settings2.baseVersionName = Settings2.legacyVersionCode.toString()
            }
        }
        // Written after the branches above, so on the next start the third branch is skipped while
        // the value stays 1361.
        Settings2.lastVersion = 1361
        val version = "isNewUser ? " + Settings2.isNewUser
        LogUtils2.log(version)
        // Written only once, from whatever baseVersion the branches above produced.
        if (Settings2.firstInstallVersion == 0) {
            Settings2.firstInstallVersion = Settings2.baseVersion
        }
        // Runs once per install. isUpgradedUser becomes true only when baseVersion is above 1211
        // and the user is not new. For example, baseVersion 1300 with isNewUser false gives true.
        if (!Settings2.upgradeFlagsInitialized) {
            Settings2.upgradeFlagsInitialized = true
            var newUser = false
            if (Settings2.baseVersion > 1211 && !Settings2.isNewUser) {
                newUser = true
            }

            Settings2.isUpgradedUser = newUser
            if (!Settings2.defaultsApplied) {
                Settings2.defaultsApplied = true
            }
        }


        // An unset theme (0) becomes 3 for new users and 1 for everyone else.
        if (Settings2.themeMode == 0) {
            if (Settings2.isNewUser) {
                Settings2.themeMode = 3
            } else {
                Settings2.themeMode = 1
            }
        }

        if (Settings2.uiVersion == 0) {
            // For example, firstInstallVersion 1361 gives 2 and 1300 gives 1.
            Settings2.uiVersion = if (Settings2.firstInstallVersion >= 1360) 2 else 1
        }

        KeyValueStore.store.apply {
            // Guarded by its own stored flag, so it is decided once. The gain option is shown only
            // when firstInstallVersion is below 1320.
            if (!getBoolean("show_new_audio_gain", false)) {
                LogUtils2.log("show_new_audio_gain first install version: " + Settings2.firstInstallVersion)
                Settings2.showNewAudioGain = Settings2.firstInstallVersion < 1320
                putBoolean("show_new_audio_gain", true)
            }
        }

        // Maps the stored theme to AppCompat modes: 1 → MODE_NIGHT_YES (2), 2 → MODE_NIGHT_NO (1),
        // 3 → MODE_NIGHT_FOLLOW_SYSTEM (-1). Any other value leaves the default mode.
        when (Settings2.themeMode) {
            1 -> {
                NightModeDelegate.setDefaultNightMode(2)
            }
            2 -> {
                NightModeDelegate.setDefaultNightMode(1)
            }

            3 -> {
                NightModeDelegate.setDefaultNightMode(-1)
            }

            else -> {}
        }
        val version2 = "resolveTheme: ${Settings2.themeMode}"
        LogUtils2.log(version2)
        val lastDate = Settings2.lastThemeReportDate
        val nowDate = TimeFormatUtils.formatDefaultDate(System.currentTimeMillis())
        // Logs the theme at most once per formatted date. The new date is stored before logging,
        // so a later start on the same date logs nothing.
        if (TextUtils.equals(lastDate, nowDate).not()) {
            Settings2.lastThemeReportDate = nowDate
            when (Settings2.themeMode) {
                1 -> {
                    DebugLog2.logMessage(DebugLog2.constantB)
                }
                2 -> {
                    DebugLog2.logMessage(DebugLog2.constantC)
                }

                3 -> {
                    DebugLog2.logMessage(DebugLog2.constantD)
                }

                else -> {}
            }
        }

        BackgroundExecutors.executor.execute(StartupTask(0))

        // The guide flag is cleared only for users marked new.
        if (Settings2.isNewUser && Settings2.newUserGuide) {
            Settings2.newUserGuide = false
        }
        ViewInstance.factory = AudioModule(4)
        ViewInstance.listeners.add(ExposureLogWriter())

        BluetoothUtil.updateConnectedDevice()

        val maxMemory = Runtime.getRuntime().maxMemory()
        LogUtils2.log("App max heap size: " + StorageUtils.formatSize(maxMemory))
    }

    /**
     * skipOnce is cleared after every evaluation, whichever check decided the result. A skip
     * request set before a foreground transition is therefore consumed by the next evaluation even
     * when an earlier check already returned false.
     */
    private fun shouldShowBackAd(activity: Activity, appOpenAdManager: AppConfig?): Boolean {
        if (appOpenAdManager == null) {
            return false
        }
        val result = evaluateBackAd(activity)
        AppConfig.skipOnce = false
        return result
    }

    // Decides whether the back-to-app open ad may be shown when this activity comes to the foreground.
    private fun evaluateBackAd(activity: Activity): Boolean {
        // Checks run in order and the first failing one returns false. Only after all of them pass
        // does evaluateSecondPart look at ad availability.
        if (!BluetoothHelper.isEnabled()) {
            return false
        }
        if (RecorderService.recordingRequested.get() ||
            activity.javaClass.isAnnotationPresent(AdExcluded::class.java)
        ) {
            return false
        }
        // Only BaseActivity or PolicyActivity subclasses, or classes annotated with AdScreen, can
        // show the ad. AdExcluded, checked above, wins over these.
        val isBaseActivity = activity is BaseActivity
        val hasAdScreenAnnotation = activity.javaClass.isAnnotationPresent(AdScreen::class.java)
        if (!(isBaseActivity || activity is PolicyActivity || hasAdScreenAnnotation)) {
            return false
        }
        if (MainActivity.skipAppOpenAd || RatingHelper.isRatingShown || RequestRateDialog.shownFlag) return false

        // Rating gates apply only while the user has not rated. Each version parsed from the
        // rating text is compared with the local rateVersion, and a match whose stored shown flag
        // is still false blocks the ad.
        if (!Settings2.hasRated) {
            val rateShowDateString = RatingHelper.getRatingText(activity)
            val rateShowDateList = mutableListOf<Int>()
            if (rateShowDateString.contains(StringDecoder.decode("", ""))) {
                val rateVersionStrings = rateShowDateString.split(StringDecoder.decode("", "").toRegex())
                    .dropLastWhile { it.isEmpty() }
                for (rateVersionString in rateVersionStrings) {
                    rateShowDateList.add(rateVersionString.toInt())
                }
            }
            val localVersion = Settings2.rateVersion
            for (rateVersion in rateShowDateList) {
                val key = StringDecoder.decode("", "") + rateVersion
                val hasShown = MMKV.defaultMMKV().decodeBool(key, false)
                if (localVersion == rateVersion && !hasShown) return false
            }
            if (!Settings2.skipRateCheck) {
                // && binds tighter than ||, so the play-page condition needs all three parts true.
                // pendingRate == 1 or delayedRate == 1 alone is enough to block the ad.
                if (Settings2.playPageRate == 1 && PlayActivity.playPageShown.get() && activity is MainActivity || Settings2.pendingRate == 1 || Settings2.delayedRate == 1) {
                    return false
                }
                val jValue = RemoteConfig.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // A null remote value makes !! throw and a non-numeric one fails toInt. Both fall
                // back to 3. For example, "5" gives 5.
                val intValueDefault = try {
                    jValue!!.toInt()
                } catch (e: Exception) {
                    3
                }
                // When the local rate version equals the remote one and its shown flag is unset,
                // the ad is held back.
                if (Settings2.rateVersion == intValueDefault) {
                    val key = StringDecoder.decode("", "") + intValueDefault
                    val hasShown = MMKV.defaultMMKV().decodeBool(key, false)
                    if (!hasShown) return false
                }
            }
        }

        return evaluateSecondPart(activity, isBaseActivity)
    }

    private fun evaluateSecondPart(activity: Activity, isBaseActivity: Boolean): Boolean {
        if (AppConfig.skipOnce) {
            return false
        }
        val adFactory = AdFactory.ADS_MODE_B
        val interstitialFactory = InterstitialFactory.INSTANCE
        // An ad can be considered only when one is cached or the network is ready, a BaseActivity
        // allows back ads, and AdUtils does not block the activity.
        if ((adFactory.hasCachedAd() || interstitialFactory.hasCachedAd() || NetworkStateReceiver.isNetworkReady()) &&
            (!isBaseActivity || (activity as BaseActivity).allowsBackAd()) &&
            !AdUtils.isBlocked(activity)
        ) {
            // With nothing cached and nothing loading, the result is whether the interstitial may
            // load. When something is loading, or an ad is cached, the result is true unless
            // AdTimer reports it is too soon.
            if (!adFactory.hasCachedAd() && !interstitialFactory.hasCachedAd()) {
                if (!adFactory.isLoading() && !interstitialFactory.isLoading()) {
                    return interstitialFactory.canLoad()
                }
                if (!AdTimer.isTooSoon()) {
                    return true
                }
            } else if (!AdTimer.isTooSoon()) {
                return true
            }
        }
        return false
    }

    /**
     * Exposes the same instance to Java as a static call on a nested object.
     */
    object InstanceHolder {
        @JvmStatic
        fun getInstance(): App = instance
    }

    companion object {
        @get:JvmName("instanceValue")
        lateinit var instance: App
        val isInitialized get() = ::instance.isInitialized
        @JvmStatic
        fun getInstance(): App = instance
        fun get(): App = instance
        fun getIns(): App = instance
        fun getApplication(): App = instance
        fun appContext(): Context = instance
        fun getAppContext(): Context = instance
        fun context(): Context = instance
        fun getContext(): Context = instance
        fun ensureInit(): App = instance
        @JvmStatic
        val handler: Handler get() = mainHandler
        val isForeground: Boolean get() = inForeground
        val isInForeground: Boolean get() = inForeground
        val eventBus get() = voicerecorder.audiorecorder.voice.util.LiveEventBus.instance
        /**
         * Created once in the companion initializer and bound to the main looper, so posted work
         * runs on the UI thread.
         */
        @JvmField
        val mainHandler: Handler
        @JvmField
        val foregroundState: MutableStateFlow<Boolean>
        @JvmField
        var inForeground: Boolean = false
        @JvmField
        var initFailed: Boolean = false

        /**
         * Runs when the companion is first touched. Getting the main looper works from any thread,
         * so the Handler always targets the main thread.
         */
        init {
            mainHandler = Handler(Looper.getMainLooper())
            foregroundState = MutableStateFlow(false)

        }
    }
}
