/*
 * Runs a Quick Settings tile that shows whether a recording is requested and starts or resumes one
 * when tapped. The refresh helpers ask the system to rebind the tile through
 * requestListeningState, and the system then calls onStartListening, which reads
 * RecorderService.recordingRequested and sets the tile state and label. onClick follows a strict
 * order: an active recording brings the app forward, any busy screen or job opens EmptyActivity,
 * and only when no branch blocks it, with permissions and device checks passing, is
 * RecorderService started directly. Every activity launch goes through startActivityFromTile,
 * which picks the launch form by SDK level.
 */
package voicerecorder.audiorecorder.voice.service

import strings.StringDecoder
import app.adapter.BundleCueDecoder
import app.adapter.DispatchAdapter
import app.activity.ActivityTracker
import app.autorecord.AutoRecordPermissionHelper
import app.cyreza.AudioConfig
import app.media2.AppUtils
import app.service.PlayServiceManager
import app.dialog.DeleteRestoreDialogFragment
import authorize.ClickSource
import ce.PlaylistControllerRegistry
import denoise.NoiseReductionManager
import app.compress.FeatureGate as JobState
import permission.PermissionManager
import waveform.RecordingStateCache
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.text.TextUtils
import androidx.core.content.ContextCompat
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.EmptyActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.SplashActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.AppSettings
import voicerecorder.audiorecorder.voice.util.SecondaryStringKey
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.AnalyticsLogger
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LocaleUtils
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecordUtils
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.SettingsState
import voicerecorder.audiorecorder.voice.util.ActivityStack
import java.util.Locale

class RecordTileService : TileService() {

    /**
     * Refreshes with notifyUI false, so only the rebind request runs. Any throwable is logged and
     * null is returned, so the caller gets no binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        try {
            LogUtils2.log(StringDecoder.decode("", ""))
            TileUpdater.requestRefresh(this, false)
            return super.onBind(intent)
        } catch (throwable: Throwable) {
            BundleCueDecoder.logInfoMessage("RecordTileService onBind error: ", throwable.message, LogUtils2)
            return null
        }
    }

    /**
     * Runs while the tile is visible. The tile state and label are derived here each time, so
     * callers change the tile by triggering a rebind rather than by setting it directly.
     */
    override fun onStartListening() {
        super.onStartListening()

        DispatchAdapter.copyResolvedText("", "", LogUtils2)

        try {
            val oriLocale: Locale? = LocaleUtils.overrideLocale
            val tLocale: Locale = LocaleUtils.getLocale(AppSettings.languageCode())
            LogUtils2.log("RecordTileService updateTile, ${oriLocale?.language}, ${tLocale.language}")
            // Apply the app's chosen language so the tile label matches it
            if (!TextUtils.equals(oriLocale?.language, tLocale.language)) {
                // Edits a copy of the current configuration. If languages differ, the override
                // locale is kept when it is non-null and its language appears in localeEntries;
                // otherwise the setting's locale is used. Example: override null and setting "es"
                // gives null versus "es", so "es" is applied.
                val environment: Configuration = Configuration(resources.configuration)
                environment.setLocale(
                    if (oriLocale != null && LocaleUtils.localeEntries.any { TextUtils.equals(oriLocale.language, it.locale.language) })
                        LocaleUtils.overrideLocale else tLocale
                )
                resources.updateConfiguration(environment, null)
            }
            // The tile reflects the requested flag, not whether audio is actually flowing, so a
            // paused recording still shows as active.
            val isRecording: Boolean = RecorderService.recordingRequested.get()
            if (isRecording) {
                qsTile?.apply {
                    state = Tile.STATE_ACTIVE
                    // On devices where checkRomProperty is true, the label comes from
                    // StringDecoder instead of the string resource.
                    label = if (DeviceInfo.checkRomProperty()) StringDecoder.decode("", "") else getString(R.string.tile_label_stop)
                }
            } else {
                qsTile?.apply {
                    state = Tile.STATE_INACTIVE
                    label = if (DeviceInfo.checkRomProperty()) StringDecoder.decode("", "") else getString(R.string.menu_quick_recording)
                }
            }
            // Without this call the state and label changes stay local and the system tile is not
            // redrawn.
            qsTile?.updateTile()
        } catch (throwable: Throwable) {
            // Any failure, including a locale update failure, is only logged and the tile keeps
            // whatever it showed before.
            BundleCueDecoder.logInfoMessage("RecordTileService updateTile error: ", throwable.message, LogUtils2)
        }
    }

    override fun onStopListening() {
        super.onStopListening()
        DispatchAdapter.copyResolvedText("", "", LogUtils2)
    }

    override fun onClick() {
        super.onClick()
        DispatchAdapter.copyResolvedText("", "", LogUtils2)

        // This is read at tap time, so it can differ from what the tile shows if the state changed
        // after the last refresh.
        val isRecording: Boolean = RecorderService.recordingRequested.get()
        if (isRecording) {
            AnalyticsLogger.logGaEvent(StringDecoder.decode("", ""))

            // A resume intent is sent to RecorderService only when it reports paused; a running
            // recording just brings the app forward.
            if (RecorderService.pauseFlag.isPaused()) {
                val mIntent: Intent = Intent(this, RecorderService::class.java)
                mIntent.setAction(StringDecoder.decode("", ""))
                ContextCompat.startForegroundService(this, mIntent)
            }
            SettingsState.enabled = true

            AutoRecordPermissionHelper.markModeSelected()

            // With no tracked activities the app goes through SplashActivity; otherwise
            // EmptyActivity is used.
            if (ActivityStack.activities.isEmpty()) {
                LogUtils2.log(StringDecoder.decode("", ""))
                startActivityFromTile(Intent(this, SplashActivity::class.java))
            } else {
                LogUtils2.log(StringDecoder.decode("", ""))
                startActivityFromTile(Intent(this, EmptyActivity::class.java))
            }
            SecondaryStringKey.instance.track(StringDecoder.decode("", ""))
            SecondaryStringKey.instance.track(StringDecoder.decode("", ""))
            AppUtils.saveStringPref(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppUtils.saveStringPref(StringDecoder.decode("", ""), EventLogger2.versionInfo)

            // Counts 1, 2 and 3 each store their own preference value; 0, negatives and anything
            // above 3 fall to the else branch.
            when (RecorderService.launchCount) {
                1 -> AppUtils.saveStringPref(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                2 -> AppUtils.saveStringPref(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                3 -> AppUtils.saveStringPref(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                else -> AppUtils.saveStringPref(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        } else if (ActivityStack.getCurrentActivity() is AudioPickerActivity) {
            // The else-if chain is checked in order and the first match wins. Each blocking
            // condition opens EmptyActivity instead of recording, so adding a new busy state means
            // inserting a branch here before the final else.
            LogUtils2.log(StringDecoder.decode("", ""))
            openEmptyActivity()
        } else if (ActivityStack.getCurrentActivity() is BackgroundSoundActivity) {
            LogUtils2.log(StringDecoder.decode("", ""))
            openEmptyActivity()
        } else if (JobState.isRunning()) {
            LogUtils2.log(StringDecoder.decode("", ""))
            openEmptyActivity()
        } else if ((PlaylistControllerRegistry.findController(StringDecoder.decode("", "")) as AudioConfig?).let { it != null && it.isActive() }) {
            LogUtils2.log(StringDecoder.decode("", ""))
            openEmptyActivity()
        } else if (NoiseReductionManager.isProcessing || NoiseReductionManager.isBusy
            || ActivityStack.getLastActivity() is NoiseReductionActivity) {
            // These values are read again only for the log line after the combined condition has
            // matched.
            val processing: Boolean = NoiseReductionManager.isProcessing
            val busy: Boolean = NoiseReductionManager.isBusy
            val lastActivity = ActivityStack.getLastActivity()
            LogUtils2.log("RecordTileService enterApp1: $processing, $busy, ${lastActivity?.javaClass}")
            openEmptyActivity()
        } else if (VoiceChangeService.isStarted || ActivityStack.getCurrentActivity() is VoiceChangeActivity) {
            LogUtils2.log("RecordTileService enterApp2: ${VoiceChangeService.isStarted}")
            openEmptyActivity()
        } else if (RecorderService.busy.get() || TrimService.isTrimming == true) {
            LogUtils2.log("RecordTileService enterApp3: ${RecorderService.busy.get()}, ${TrimService.isTrimming}")
            openEmptyActivity()
        } else if (RecorderService.starting.get() || PlayActivity.busy.get() || TrimActivity.stopRequested.get()) {
            LogUtils2.log("RecordTileService enterApp4: ${RecorderService.starting.get()}, ${PlayActivity.busy.get()}, ${TrimActivity.stopRequested.get()}")
            openEmptyActivity()
        } else if (TrashActivity.processing.get()) {
            LogUtils2.log(StringDecoder.decode("", ""))
            openEmptyActivity()
        } else {
            val lastActivity = ActivityStack.getLastActivity()
            // An editing MainActivity or PlayActivity, or batch mode in the delete dialog, blocks
            // recording. An activity of any other type is ignored here.
            if ((lastActivity is MainActivity && lastActivity.isEditing())
                || (lastActivity is PlayActivity && lastActivity.isEditing())
                || DeleteRestoreDialogFragment.isBatchMode) {
                LogUtils2.log(StringDecoder.decode("", ""))
                openEmptyActivity()
            } else if (RecordingStateCache.wasForcedPause()) {
                LogUtils2.log(StringDecoder.decode("", ""))
                openEmptyActivity()
            } else {
                // Both permissions must be granted. If either is missing, the last branch opens
                // the app instead of recording.
                val permissionGranted: Boolean = RecorderUtils.hasPermission(this, StringDecoder.decode("", ""))
                val requiredPermissionGranted: Boolean = RecorderUtils.hasPermission(this, RecorderConfig.requiredPermission())
                if (permissionGranted && requiredPermissionGranted) {
                    // Internal mode can record only with a stored projection intent. Without one
                    // the app is opened; every other mode passes this check.
                    if (AudioRecordManager.getRecordMode() != RecordMode.Internal || AudioRecordManager.hasProjectionIntent()) {
                        LogUtils2.log(StringDecoder.decode("", ""))
                        // Playback is paused before recording. As the log states, the notification
                        // is removed and recording is not chained after the pause. The call
                        // happens only when PlayServiceManager is bound.
                        if (PlayService.playRequested) {
                            LogUtils2.log("PlayServiceManager -> pausePlaying, removeNotification = true, startRecordAfterPause = false")
                            if (PlayServiceManager.bound) {
                                PlayServiceManager.service?.pausePlaying(true, false)
                            }
                        }
                        (ActivityStack.findActivity(TrimActivity::class.java) as? TrimActivity)?.resetPlayer(false)
                        // Transcribe mode is replaced by the default mode before the record mode
                        // is applied later.
                        if (AudioRecordManager.getRecordMode() == RecordMode.Transcribe) {
                            LogUtils2.log(StringDecoder.decode("", ""))
                            AudioRecordManager.setRecordMode(AppSettings.defaultRecordMode())
                        }
                        // Recording needs the battery not to be low, storage to pass
                        // hasMinimumSpace with a 0L threshold, and the microphone to be available.
                        // If any check fails, the app is opened.
                        if (!RecorderUtils.isBatteryLow(this)
                            && FileUtil.hasMinimumSpace(FileUtil.recordingDir, 0L)
                            && RecorderUtils.checkMicAvailability(this)) {
                            val packageName: String = DeviceInfo.packageName
                            // Below SDK 34 the service is started straight from the tile; on 34
                            // and above the tile always opens the app instead.
                            if (Build.VERSION.SDK_INT < 34) {
                                // Some prompts have to be shown inside the app before recording can start from the tile
                                val needsNotificationPermission: Boolean = DeviceInfo.isAndroid13OrLater()
                                        && !RecorderUtils.hasPermission(this, StringDecoder.decode("", ""))
                                // This is always false when skipPermissionPrompts is set.
                                // Otherwise it is true when notification permission is missing and
                                // its prompt is enabled, or when either notification permission or
                                // PermissionManager's permission is missing and
                                // permissionGuideEnabled is set. Example: notification granted,
                                // PermissionManager required and not granted, guide enabled gives
                                // true.
                                val openAppFirst: Boolean = !AppSettings.skipPermissionPrompts() && (
                                        (needsNotificationPermission && AppSettings.notificationPromptEnabled())
                                                || ((needsNotificationPermission
                                                || (PermissionManager.getInstance().isRequired() && !PermissionManager.getInstance().isGranted(this)))
                                                && AppSettings.permissionGuideEnabled))
                                // When the app is already in the foreground, recording starts even
                                // if openAppFirst is true.
                                if (openAppFirst && !App.isInForeground) {
                                    openApp()
                                    // The mode is applied before returning because the later
                                    // applyRecordMode call is skipped by this return.
                                    RecordUtils.applyRecordMode(this, AudioRecordManager.getRecordMode())
                                    return
                                }
                                // The extras carry the configured record format, a true flag and
                                // the TileStart ordinal as the click source.
                                val mIntent: Intent = Intent(this, RecorderService::class.java)
                                mIntent.setAction(StringDecoder.decode("", ""))
                                mIntent.putExtra(StringDecoder.decode("", ""), AppSettings.recordFormat())
                                mIntent.putExtra(StringDecoder.decode("", ""), true)
                                mIntent.putExtra(StringDecoder.decode("", ""), ClickSource.TileStart.ordinal)
                                ContextCompat.startForegroundService(this, mIntent)
                                // A foreground app that is not on an ad or splash screen also gets
                                // RecordActivity opened over its current activity; otherwise only
                                // the service runs.
                                if (App.isInForeground && !AppUtils.isAdOrSplashActivity(ActivityTracker.currentActivity.value)) {
                                    val currentActivity = ActivityStack.getCurrentActivity()
                                    if (currentActivity != null) {
                                        RecordActivity.startDefault(currentActivity)
                                    }
                                }
                            } else {
                                openApp()
                            }

                            RecordUtils.applyRecordMode(this, AudioRecordManager.getRecordMode())
                        } else {
                            openApp()
                        }
                    } else {
                        openApp()
                    }
                } else {
                    openApp()
                }
            }
        }
    }

    /**
     * Used by every blocking branch in onClick, so the app comes forward without starting a
     * recording.
     */
    fun openEmptyActivity() {
        LogUtils2.log(StringDecoder.decode("", ""))
        startActivityFromTile(Intent(this, EmptyActivity::class.java))
        SecondaryStringKey.instance.track(StringDecoder.decode("", ""))
    }

    /**
     * Sets launchedFromTile before launching, so the activity that opens can see that the launch
     * came from the tile.
     */
    fun openApp() {
        launchedFromTile = true
        AutoRecordPermissionHelper.markModeSelected()
        if (ActivityStack.activities.isEmpty()) {
            LogUtils2.log(StringDecoder.decode("", ""))
            startActivityFromTile(Intent(this, SplashActivity::class.java))
        } else {
            DispatchAdapter.copyResolvedText("", "", LogUtils2)
            // While an ad or splash screen is current, EmptyActivity is launched instead of
            // MainActivity with its two extras.
            if (AppUtils.isAdOrSplashActivity(ActivityTracker.currentActivity.value)) {
                startActivityFromTile(Intent(this, EmptyActivity::class.java))
            } else {
                val mIntent: Intent = Intent(this, MainActivity::class.java)
                    .putExtra(StringDecoder.decode("", ""), true)
                    .putExtra(StringDecoder.decode("", ""), true)
                startActivityFromTile(mIntent)
            }
        }
        SecondaryStringKey.instance.track(StringDecoder.decode("", ""))
    }

    fun startActivityFromTile(intent: Intent) {
        // NEW_TASK is needed because a service context has no task of its own to launch into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // SDK 34 and above use the PendingIntent overload of startActivityAndCollapse with request
        // code 0; older versions pass the Intent directly.
        if (Build.VERSION.SDK_INT > 33) {
            startActivityAndCollapse(
                PendingIntent.getActivity(this, 0, intent, RecorderUtils.getPendingIntentFlags())
            )
        } else {
            startActivityAndCollapse(intent)
        }
    }

    /**
     * Refreshes right after the user adds the tile, so it shows the current state at once.
     */
    override fun onTileAdded() {
        super.onTileAdded()
        LogUtils2.log(StringDecoder.decode("", ""))
        TileUpdater.requestRefresh(this, false)
    }

    /**
     * Collects the refresh logic in one place. Rebind errors are swallowed silently, unlike in the
     * companion's update, which logs them.
     */
    object TileUpdater {
        fun requestRefresh(context: Context, notifyUI: Boolean) {
            LogUtils2.log("RecordTileService update, $notifyUI")
            try {
                TileService.requestListeningState(context, ComponentName(context, RecordTileService::class.java))
            } catch (ignored: Throwable) {
            }

            // With notifyUI false only the rebind is requested, and no settings or screens are
            // touched.
            if (!notifyUI) {
                return
            }

            if (AppSettings.isTileRefreshPending()) {
                AppSettings.handleTileRefresh()
            }

            // The flag is cleared before refreshing, so the tip is handled once. Only a current
            // MainActivity or SettingsActivity is refreshed, and any other screen skips it.
            if (AppSettings.shouldShowTileTip()) {
                AppSettings.showTileTip = false
                val currentActivity = ActivityStack.getCurrentActivity()
                if (currentActivity != null) {
                    if (currentActivity is MainActivity) {
                        currentActivity.refreshTileTip()
                    }
                    if (currentActivity is SettingsActivity) {
                        currentActivity.refreshTileTip()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared across instances. It is set true by openApp and overwritten by update with
         * whatever fromTile is passed, including false.
         */
        @JvmField
        var launchedFromTile: Boolean = false

        /** Asks the system to rebind the tile so it shows the current recording state. */
        @JvmStatic
        fun update(context: Context, fromTile: Boolean) {
            launchedFromTile = fromTile
            // Only Exception is caught here, not every Throwable as in TileUpdater, and it is
            // logged.
            try {
                requestListeningState(context, android.content.ComponentName(context, RecordTileService::class.java))
            } catch (e: Exception) {
                LogUtils2.log("RecordTileService update: $e")
            }
        }

        /**
         * requestUpdate and refreshTileIfPossible are plain aliases of update. They set the flag
         * and request a rebind but never run TileUpdater's tip or pending-refresh handling.
         */
        @JvmStatic
        fun requestUpdate(context: Context, fromTile: Boolean) = update(context, fromTile)

        @JvmStatic
        fun refreshTileIfPossible(context: Context, fromTile: Boolean) = update(context, fromTile)
    }
}
