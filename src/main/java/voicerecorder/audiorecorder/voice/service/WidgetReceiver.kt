/*
 * Handles taps from the home-screen widget and its shortcut. Each tap either opens an activity or
 * sends a command to RecorderService as a foreground service. onReceive first drops taps that come
 * too close together, using the shared ClickGate.lastClickTime, then routes by intent action. The
 * record action runs through a chain of busy checks, permission checks and mode checks before it
 * starts, resumes or declines a recording. startMainOrSplash is the common fallback that opens the
 * UI when recording cannot start directly. All decisions read state held in other singletons such
 * as ActivityStack, RecorderService's atomic flags and NoiseReductionManager.
 */
package voicerecorder.audiorecorder.voice.service

import StringLookup.StringDecoder
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.cyreza.AudioConfig
import authorize.ClickSource
import app.autorecord.AutoRecordPermissionHelper
import app.compress.FeatureGate
import ce.PlaylistControllerRegistry
import denoise.NoiseReductionManager
import app.dialog.DeleteRestoreDialogFragment
import helpers.LogHelper
import app.media2.AppUtils
import app.service.PlayServiceManager
import E2.ActionRunnable
import throttle.ClickGate
import app.activity.ActivityTracker
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.EmptyActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.NoiseReductionActivity
import voicerecorder.audiorecorder.voice.activity.SplashActivity
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.AnalyticsLogger
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecordUtils
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.ToastUtils
import waveform.RecordingStateCache

class WidgetReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Set to true by startMainOrSplash before any launch; nothing in this class resets it.
         */
        var launchPending: Boolean = false
        /**
         * Compared against intent.action in onReceive: the shortcut action opens EmptyActivity,
         * and the record action enters the start-recording path.
         */
        val actionShortcut: String = StringDecoder.p("", "")
        val actionRecord: String = StringDecoder.p("", "")

        /**
         * Every launch adds NEW_TASK because a receiver context has no activity task. With no
         * tracked activities it cold-starts through SplashActivity. If an ad or splash screen is
         * current, it opens EmptyActivity so that screen is left in place. Otherwise it relaunches
         * MainActivity with two boolean extras.
         */
        fun startMainOrSplash(context: Context) {
            // Set before the branch so that all three launch paths see it.
            launchPending = true
            AutoRecordPermissionHelper.markModeSelected()
            if (ActivityStack.activities.isEmpty()) {
                LogUtils2.log(StringDecoder.p("", ""))
                context.startActivity(Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            }
            LogHelper.logDecoded("", "", LogUtils2)
            if (AppUtils.isAdOrSplashActivity(ActivityTracker.currentActivity.value)) {
                context.startActivity(Intent(context, EmptyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra(StringDecoder.p("", ""), true)
                intent.putExtra(StringDecoder.p("", ""), true)
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with NEW_TASK, so the
                // existing task is replaced by a fresh MainActivity.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        LogUtils2.logInfo("WidgetReceiver receive ${intent.action}")
        val now = SystemClock.elapsedRealtime()
        // Ignore taps that arrive within 500 ms of the previous one
        if (now - ClickGate.lastClickTime < 500L) {
            LogHelper.logDecoded("", "", LogUtils2)
            return
        }
        // Updated only when a tap is accepted. If the last accepted tap was at 10 000 ms, a tap at
        // 10 300 or at 10 450 is dropped (difference below 500), and one at 10 500 passes.
        ClickGate.lastClickTime = now
        if (intent.action == actionShortcut) {
            EventLogger2.logEvent(context, StringDecoder.p("", ""), StringDecoder.p("", ""))
            context.startActivity(Intent(context, EmptyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        // Any action other than the two above is passed unchanged to RecorderService, but only
        // while a recording is requested; otherwise it is ignored and no service starts.
        if (intent.action != actionRecord) {
            if (!RecorderService.recordingRequested.get()) return
            val serviceIntent = Intent(context, RecorderService::class.java)
            serviceIntent.setAction(intent.action)
            ContextCompat.startForegroundService(context, serviceIntent)
            return
        }
        // From here to the batch-mode check, each busy state opens EmptyActivity and returns
        // without recording. All of them give the same result, so their order only decides which
        // state is read first.
        if (ActivityStack.getCurrentActivity() is AudioPickerActivity) {
            context.startActivity(Intent(context, EmptyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        if (ActivityStack.getCurrentActivity() is BackgroundSoundActivity) {
            context.startActivity(Intent(context, EmptyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        if (FeatureGate.isRunning()) {
            context.startActivity(Intent(context, EmptyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        // A missing controller or one that is not running yields null or false, and the tap
        // continues.
        if ((PlaylistControllerRegistry.findController(StringDecoder.p("", "")) as AudioConfig?)?.isRunning() == true) {
            context.startActivity(Intent(context, EmptyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        if (NoiseReductionManager.isProcessing || NoiseReductionManager.isBusy || ActivityStack.getLastActivity() is NoiseReductionActivity) {
            context.startActivity(Intent(context, EmptyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        if (VoiceChangeService.isStarted || ActivityStack.getCurrentActivity() is VoiceChangeActivity) {
            context.startActivity(Intent(context, EmptyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        // trimFlag is compared with true, so a null value counts as not trimming.
        if (RecorderService.starting.get() || TrimService.trimFlag == true) {
            context.startActivity(Intent(context, EmptyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        if (RecorderService.stopping.get() || PlayActivity.playing.get() || TrimActivity.stopRequested.get()) {
            context.startActivity(Intent(context, EmptyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        if (TrashActivity.isRunning.get()) {
            context.startActivity(Intent(context, EmptyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        val activity = ActivityStack.getLastActivity()
        // The safe casts make the check false when the last activity is neither MainActivity nor
        // PlayActivity.
        if ((activity as? MainActivity)?.isBusy() == true || (activity as? PlayActivity)?.isBusy() == true || DeleteRestoreDialogFragment.isBatchMode) {
            context.startActivity(Intent(context, EmptyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        // While a recording is already requested, the record button sends RecorderService a single
        // command instead of starting a new recording.
        if (RecorderService.recordingRequested.get()) {
            val recorderIntent = Intent(context, RecorderService::class.java)
            recorderIntent.setAction(StringDecoder.p("", ""))
            ContextCompat.startForegroundService(context, recorderIntent)
            return
        }
        // A stored Transcribe mode is applied as Standard for widget recordings; any other mode is
        // applied as it is.
        var mode = AudioRecordManager.getRecordMode()
        if (mode == RecordMode.Transcribe) {
            mode = RecordMode.Standard
        }
        RecordUtils.applyRecordMode(context, mode)
        AnalyticsLogger.logGaEvent(StringDecoder.p("", ""))
        // After a forced pause the tap does not record; it only brings the app forward. With no
        // activities it cold-starts through SplashActivity. If the app process is already in the
        // foreground it returns. Otherwise it moves the first task whose top activity belongs to
        // this package to the front, and does nothing if no such task is found.
        if (RecordingStateCache.wasForcedPause()) {
            if (ActivityStack.activities.isEmpty()) {
                LogUtils2.log(StringDecoder.p("", ""))
                context.startActivity(Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            }
            LogUtils2.log(StringDecoder.p("", ""))
            val activityManager = context.getSystemService(StringDecoder.p("", "")) as ActivityManager
            val processes = activityManager.runningAppProcesses
            // Nothing to do when the app process is already in the foreground
            for (process in processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.processName == context.getApplicationInfo().processName) {
                    return
                }
            }
            val taskManager = context.getSystemService(StringDecoder.p("", "")) as ActivityManager
            // Only the first 100 running tasks are scanned.
            val tasks = taskManager.getRunningTasks(100)
            for (task in tasks) {
                if (task.topActivity!!.packageName == context.getPackageName()) {
                    taskManager.moveTaskToFront(task.id, 0)
                    return
                }
            }
            return
        }
        // Both permissions are required; if either is missing, the UI is opened instead of
        // recording.
        val hasAudioPermission = RecorderUtils.hasPermission(context, StringDecoder.p("", ""))
        val hasStoragePermission = RecorderUtils.hasPermission(context, RecorderConfig.getLazyStringQ())
        if (!hasAudioPermission || !hasStoragePermission) {
            startMainOrSplash(context)
            return
        }
        // Internal mode also needs a stored projection intent; without one, the UI is opened.
        if (AudioRecordManager.getRecordMode() == RecordMode.Internal && !RecorderService.recordingRequested.get() && !AudioRecordManager.hasProjectionIntent()) {
            startMainOrSplash(context)
            return
        }
        LogUtils2.log(StringDecoder.p("", ""))
        (ActivityStack.findActivity(TrimActivity::class.java) as? TrimActivity)?.resetPlayer(false)
        // Playback is paused only through a bound PlayServiceManager; when playback is requested
        // but the service is unbound, nothing is paused here.
        if (PlayService.playRequested) {
            LogUtils2.log("PlayServiceManager -> pausePlaying, removeNotification = true, startRecordAfterPause = true")
            if (PlayServiceManager.bound) {
                PlayServiceManager.service?.pausePlaying(true, true)
            }
        }
        // The earlier Transcribe-to-Standard swap changed only the local mode passed to
        // applyRecordMode. Here the stored mode is replaced by the default from Settings2.
        if (AudioRecordManager.getRecordMode() == RecordMode.Transcribe) {
            LogUtils2.log(StringDecoder.p("", ""))
            AudioRecordManager.setRecordMode(Settings2.getDefaultRecordMode())
        }
        // There are three outcomes. With low battery, an ActionRunnable is posted to the main
        // handler. If the mic is unavailable, a toast or the UI is shown. Otherwise
        // RecorderService is started.
        if (RecorderUtils.isBatteryLow(App.getInstance())) {
            App.mainHandler.post(ActionRunnable(context, 10))
        } else if (!RecorderUtils.checkMicAvailability(App.getInstance())) {
            // When notifications are blocked, the toast is skipped and the UI is opened instead.
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                ToastUtils.showToast(context, context.getString(R.string.mic_permission_denied))
            } else {
                startMainOrSplash(context)
            }
        } else {
            val recorderIntent = Intent(context, RecorderService::class.java)
            recorderIntent.setAction(StringDecoder.p("", ""))
            recorderIntent.putExtra(StringDecoder.p("", ""), Settings2.getRecordSetting())
            recorderIntent.putExtra(StringDecoder.p("", ""), true)
            // The click source is sent as an enum ordinal, so reordering ClickSource entries
            // changes what the receiving side decodes.
            recorderIntent.putExtra(StringDecoder.p("", ""), ClickSource.WidgetStart.ordinal)
            ContextCompat.startForegroundService(context, recorderIntent)
        }
        // Logged after all three battery and mic branches, not only after a recording actually
        // starts.
        EventLogger2.logEvent(context, StringDecoder.p("", ""), StringDecoder.p("", ""))
    }
}
