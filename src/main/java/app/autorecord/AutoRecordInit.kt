/*
 * Starts recording automatically when the app returns to the foreground, and skips it while other
 * audio work or a blocking screen is active. Each value from App.foregroundState runs
 * AutoRecordCheck, which checks recorder, trim, compression, noise-reduction, voice-change,
 * playback and launch-pending state in order and returns at the first one that blocks. It then
 * suspends until a tracked activity other than a splash or ad screen exists and is resumed. It
 * pauses playback and resets the trim player, then passes that activity to ActivityAutoStart
 * through the activity's lifecycle. ActivityAutoStart checks mode, permissions, dialogs and
 * loading, then either registers a one-shot hint or shows the authorize dialog. Several exits
 * clear AutoRecordPermissionHelper.modeSelected so an old selection cannot block a later check.
 */
package app.autorecord

import android.app.Activity
import androidx.lifecycle.Lifecycle
import app.activity.ActivityTracker
import app.activity.DialogWindowChecker
import app.base.BaseActivity
import app.compress.FeatureGate
import config.AppConfig
import app.extensions.isAdOrSplashActivity
import app.extensions.launchCoroutine
import compat.ActivityInstance
import app.log.LogDecoder
import ce.PlaylistControllerRegistry
import app.service.PlayServiceManager
import app.strings.StringLookup
import app.task.TaskController
import authorize.AuthorizeDialog
import authorize.ClickSource
import denoise.NoiseReductionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.activity.BackAppOpenAdActivity
import voicerecorder.audiorecorder.voice.activity.MainActivity
import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.ShortCutActivity
import voicerecorder.audiorecorder.voice.activity.SplashActivity
import voicerecorder.audiorecorder.voice.activity.TrimActivity
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundActivity
import voicerecorder.audiorecorder.voice.picker.AudioPickerActivity
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.service.PlayService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.service.TrimService
import voicerecorder.audiorecorder.voice.service.VoiceChangeService
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.AppSettings
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.OneShotLifecycleObserver
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecorderUtils.hasPermission
import waveform.RecordingStateCache
import voicerecorder.audiorecorder.voice.util.Settings2

/**
 * Starts auto-record when the app comes to the foreground.
 * Skips when another audio task is busy or the target activity is not resumed or covered.
 */
class AutoRecordInit {
    /**
     * collectLatest cancels a check that is still running when a new foreground value arrives, so
     * a check paused in delay or first is dropped if the app leaves the foreground; init suspends
     * for as long as the flow is collected.
     */
    suspend fun init() {
        App.foregroundState.collectLatest { foreground ->
            AutoRecordCheck().invoke(foreground)
        }
    }

    class AutoRecordCheck {
        suspend operator fun invoke(foreground: Boolean) {
            // The mode is read once per check and passed down to ActivityAutoStart, so a settings
            // change during the check does not affect it.
            val mode = AppSettings.current()
            if (!foreground || mode == Settings2.RecordingMode.None) return

            // Until the permission helper is initialized, no auto-record happens and the selection
            // flag is reset.
            if (!AutoRecordPermissionHelper.initialized) {
                LogDecoder.log("", "", LogUtils2)
                AutoRecordPermissionHelper.modeSelected = false
                return
            }

            LogDecoder.log("", "", LogUtils2)

            // Each of the following guards treats another audio task or screen as busy and returns
            // quietly, without changing modeSelected.
            if (RecordingStateCache.wasForcedPause()) return

            if (RecorderService.starting.get()) return

            if (TrimService.trimBusy == true) return

            if (ActivityStack.getCurrentActivity() is AudioPickerActivity) return

            if (ActivityStack.getCurrentActivity() is BackgroundSoundActivity) return

            if (FeatureGate.isCompressing()) return

            // Only a controller that exists and reports itself active blocks the check; a null
            // lookup lets it continue.
            val controller = PlaylistControllerRegistry
                .findController(StringLookup.decode("", "")) as TaskController?

            if (controller != null && controller.isActive()) return

            if (NoiseReductionManager.isProcessing || NoiseReductionManager.isBusy) return

            if (VoiceChangeService.isStarted) return

            if (RecorderService.busy.get()) return

            if (PlayActivity.playPageShown.get()) return

            if (TrimActivity.stopRequested.get()) return

            if (RecorderService.recordingRequested.get()) return

            // Each pending launch from the widget or a shortcut consumes the selection flag and
            // skips this round.
            if (MainActivity.widgetStartPending) {
                LogUtils2.log("${StringLookup.decode("", "")}: ${StringLookup.decode("", "")}")
                AutoRecordPermissionHelper.modeSelected = false
                return
            }

            if (ShortCutActivity.mainLaunchPending) {
                LogUtils2.log("${StringLookup.decode("", "")}: ${StringLookup.decode("", "")}")
                AutoRecordPermissionHelper.modeSelected = false
                return
            }

            if (ShortCutActivity.emptyScreenPending) {
                LogUtils2.log("${StringLookup.decode("", "")}: ${StringLookup.decode("", "")}")
                AutoRecordPermissionHelper.modeSelected = false
                return
            }

            // In this configuration the check waits 16 ms before looking up the target activity.
            if (AppConfig.enabled) {
                LogUtils2.log("${StringLookup.decode("", "")}: ${StringLookup.decode("", "")}")
                delay(16L)
            }

            // first suspends until the tracker emits a non-null activity that is not a splash, ad
            // or back-to-app ad screen; a match that is not an ActivityInstance ends the check.
            val targetActivity = ActivityTracker.currentActivity
                .first { activity ->
                    activity != null &&
                        activity !is SplashActivity &&
                        !activity.isAdOrSplashActivity() &&
                        activity !is BackAppOpenAdActivity
                } as? ActivityInstance ?: return

            val lifecycle: Lifecycle = targetActivity.lifecycle

            // A state below RESUMED, such as STARTED while a system overlay covers the activity,
            // aborts the check and resets the flag.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val msg = "${StringLookup.decode("", "")}: targetActivity is not resumed so return maybe system overlay: ${targetActivity.componentName}"
                LogUtils2.log(msg)
                AutoRecordPermissionHelper.modeSelected = false
                return
            }

            // A set flag is treated as used up: it is cleared and this foreground event is
            // skipped.
            if (AutoRecordPermissionHelper.modeSelected) {
                LogUtils2.log("${StringLookup.decode("", "")}: ${StringLookup.decode("", "")}")
                AutoRecordPermissionHelper.modeSelected = false
                return
            }

            if (PlayService.playRequested) {
                LogUtils2.log("PlayServiceManager -> pausePlaying, removeNotification = true, startRecordAfterPause = false")
                // Playback is paused only when the service is bound; the log line names the two
                // arguments as removing the notification and not starting recording after the
                // pause.
                if (PlayServiceManager.bound) {
                    PlayServiceManager.service?.pausePlaying(true, false)
                }
            }

            (ActivityStack.findActivity(TrimActivity::class.java) as TrimActivity?)?.resetPlayer(false)

            LogUtils2.log(StringLookup.decode("", ""))

            // coroutineScope keeps this suspend call open until the children started in the scope
            // it supplies have finished.
            coroutineScope {
                LifecycleLaunch(lifecycle, targetActivity, mode).invoke(this)
            }
        }
    }

    /**
     * Holds the resumed activity's lifecycle and runs ActivityAutoStart through
     * lifecycle.launchCoroutine in the caller's scope.
     */
    class LifecycleLaunch(
        private val lifecycle: Lifecycle,
        private val activity: Activity,
        private val mode: Settings2.RecordingMode
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            lifecycle.launchCoroutine(scope) {
                ActivityAutoStart(activity, mode, lifecycle).invoke(this)
            }
        }
    }

    class ActivityAutoStart(
        private val activity: Activity,
        private val mode: Settings2.RecordingMode,
        private val lifecycle: Lifecycle
    ) {
        /**
         * Runs the final checks against the chosen activity and then either shows a hint or asks
         * for authorization.
         */
        suspend operator fun invoke(scope: CoroutineScope) {
            LogUtils2.log("AutoRecordManager target activity = $activity")

            // In WhenReturnHome mode only MainActivity on tab 0 qualifies, so a MainActivity on
            // tab 2 or any other activity returns.
            if (mode == Settings2.RecordingMode.WhenReturnHome) {
                if (activity !is MainActivity || activity.currentTab != 0) return
            }

            // The recording screen is already showing, so nothing is started.
            if (activity is RecordActivity) {
                LogUtils2.log("${StringLookup.decode("", "")}: ${StringLookup.decode("", "")}")
                return
            }

            // Both permission checks must pass, and either failure ends the attempt silently.
            if (!hasPermission(activity, StringLookup.decode("", ""))) return

            if (!hasPermission(activity, RecorderConfig.getRecordPermission())) return

            // Only BaseActivity can report a loading indicator; other activities count as not
            // loading.
            val loading = (activity as? BaseActivity)?.isLoadingVisible() == true

            if (DialogWindowChecker.hasDialogAbove(activity) || loading) return

            // With AppConfig enabled, the hint runs once through an observer on the activity's
            // lifecycle; otherwise the authorize dialog opens with the AutoStart click source.
            if (AppConfig.enabled) {
                val showHint = ShowHintAction(lifecycle, scope, activity)

                OneShotLifecycleObserver(lifecycle, showHint)
            } else {
                LogUtils2.log(StringLookup.decode("", ""))
                AuthorizeDialog.newInstance(true, source = ClickSource.AutoStart).show(activity)
            }
        }
    }

    /**
     * Shows the same AutoStart authorize dialog for the given activity, with none of the checks
     * above.
     */
    class AutoStartLaunch(
        private val activity: Activity
    ) {
        suspend operator fun invoke() {
            LogDecoder.log(
                "M3U5bwZlLG8-ZHphLGEDZR4gFWE_dEtmK3JWYUJwcG8CZSMgNWRvcyRvQCAkaQppH2hCZThkS3MwYQR0EnI1Yx1yZA==",
                "Dv2PS0qy",
                LogUtils2
            )
            AuthorizeDialog.newInstance(true, source = ClickSource.AutoStart).show(activity)
        }
    }
}
