/*
 * Reacts to storage broadcasts by switching the app between SD-card and default storage, using
 * Settings2.isSdCardSelected as the flag that lets each transition run once per change. One branch
 * marks the card selected, posts a bus event, schedules a drive sync, reloads the audio list after
 * a second and dismisses a tagged dialog. The three other branches and refresh all go through
 * handleSdCardRemove, which clears the flag and, when the stored card path is unavailable, pauses
 * a busy recording, resets a true TrimService.trimming to null and points work and save folders at
 * the default before the same sync, reload and dialog steps.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import StringLookup.StringDecoder
import recorder.RecorderControl
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.drive.DriveWorker
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.service.TrimService
import voicerecorder.audiorecorder.voice.util.ActivityStack
import voicerecorder.audiorecorder.voice.util.FileUtil
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.StoragePaths

class SdcardReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Branches are tried in order and only the first whose decoded string equals the action
        // runs.
        when (intent?.action) {
            StringDecoder.decode("", "") -> handleSdCardRemove()
            StringDecoder.decode("", "") -> {
                LogUtils2.log(StringDecoder.decode("", ""))
                // Returning when already selected keeps repeated broadcasts from re-posting the
                // event and restarting the reload.
                if (Settings2.isSdCardSelected) return
                Settings2.isSdCardSelected = true

                LiveEventBus.get(StringDecoder.decode("", "")).postValue(null)
                DriveWorker.syncToDriveDelay()

                // After a one-second delay the cached audio list is emptied, needReload is set and
                // lastUpdated is stamped with elapsedRealtime, a monotonic value that differs from
                // the previous stamp.
                GlobalScope.launch {
                    delay(1000)
                    LogUtils2.log(StringDecoder.decode("", ""))
                    val manager = AudioEntityManagerService.getInstance()
                    manager.emitAudioList(emptyList())
                    manager.needReload = true
                    manager.lastUpdated.value = SystemClock.elapsedRealtime()
                }

                // The dialog is looked up only while the app is in the foreground and a last
                // activity exists; dismissAllowingStateLoss avoids the exception a plain dismiss
                // throws after state has been saved.
                if (App.inForeground) {
                    // dismiss the dialog if it is showing
                    val activity = ActivityStack.getLastActivity() ?: return
                    val fragment = activity.supportFragmentManager.findFragmentByTag(
                        StringDecoder.decode("", "")
                    ) as? DialogFragment
                    fragment?.let {
                        val dialog = fragment.dialog
                        if (dialog != null && dialog.isShowing) {
                            fragment.dismissAllowingStateLoss()
                        }
                    }
                }
            }
            StringDecoder.decode("", "") -> handleSdCardRemove()
            StringDecoder.decode("", "") -> handleSdCardRemove()
        }
    }


    companion object {
        /**
         * Same behavior as handleSdCardRemove, including its flag guard.
         */
        fun refresh() = handleSdCardRemove()

        fun handleSdCardRemove() {
            // disconnect sd card storage
            LogUtils2.log(StringDecoder.decode("", ""))
            // The flag guard means a second removal, or refresh while no card is selected, returns
            // after logging and before any other side effect.
            if (!Settings2.isSdCardSelected) {
                return
            }
            Settings2.isSdCardSelected = false

            // the sd card path is gone: pause recording and switch to the default folder
            if (StoragePaths.isUnavailable(Settings2.sdCardPath)) {
                // Pausing applies only when a recording is busy and not already paused, so an idle
                // recorder is left alone.
                if (!RecorderService.pauseFlag.isPaused()
                    && RecorderService.busy.get()
                ) {
                    RecorderService.pauseFlag.setPaused(true)
                }
                if (TrimService.trimming == true) {
                    TrimService.trimming = null
                }

                // lastPath keeps the card path that just became unavailable, and both folders
                // reset to the default so later work and saves no longer point at it.
                lastPath = Settings2.sdCardPath
                Settings2.workFolder = RecorderConfig.getDefaultFolder()
                Settings2.saveFolder = RecorderConfig.getDefaultFolder()
                // force to change cached sdcard folder
                FileUtil.statFs = null
            }
            // Sync scheduling, the bus event and the delayed reload run on every accepted removal,
            // whether or not the card path became unavailable.
            DriveWorker.syncToDriveDelay()

            LiveEventBus.get(StringDecoder.decode("", "")).postValue(null)
            GlobalScope.launch {
                delay(1000)
                LogUtils2.log(StringDecoder.decode("", ""))
                val manager = AudioEntityManagerService.getInstance()
                manager.emitAudioList(emptyList())
                manager.needReload = true
                manager.lastUpdated.value = SystemClock.elapsedRealtime()
            }

            if (App.inForeground) {
                // dismiss the dialog if it is showing
                val activity = ActivityStack.getLastActivity() ?: return
                ActivityStack.post(activity)

                // A foreground PlayActivity has its recording service stopped and is finished, yet
                // the dialog lookup below still runs on that same activity.
                if (activity is PlayActivity) {
                    RecorderControl.stopRecordingService()
                    activity.finish()
                }
                val fragment = activity.supportFragmentManager.findFragmentByTag(
                    StringDecoder.decode("", "")
                ) as? DialogFragment
                fragment?.let {
                    val dialog = fragment.dialog
                    if (dialog != null && dialog.isShowing) {
                        fragment.dismissAllowingStateLoss()
                    }
                }
            }
        }

        /**
         * Stays empty until a removal finds the card path unavailable.
         */
        var lastPath = ""
    }
}
