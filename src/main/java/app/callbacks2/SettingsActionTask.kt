/*
 * Runs one of three settings-screen actions, fixed by caseIndex: launching the recorder through
 * RecordingGate, fetching the activity's SettingActivityViewModel, or opening the system
 * app-settings page. Only index 1 returns a value, the view model; the others return Unit.
 */
package app.callbacks2

import androidx.lifecycle.ViewModelProvider
import config.AppConfig
import app.settings.SettingActivityViewModel
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.util.RecordingGate
import voicerecorder.audiorecorder.voice.util.logAppEvent
import voicerecorder.audiorecorder.voice.util.RecorderUtils.openAppSettingsForResult

// Runs the settings-screen callback chosen by caseIndex.
class SettingsActionTask(
    val activity: SettingsActivity,

    val caseIndex: Int
) : Function0<Any?> {

    override fun invoke(): Any? {

        when (caseIndex) {
            0 -> {
                val activity = activity
                RecordingGate.launchRecorder(activity)
            }
            1 -> {
                val activity = activity
                val store = activity.viewModelStore
                val factory = activity.defaultViewModelProviderFactory
                val defaultExtras = activity.defaultViewModelCreationExtras


                // A ViewModelProvider built on the activity's store returns the same instance for
                // as long as that store lives, so repeated invokes share one view model.
                return ViewModelProvider(store, factory, defaultExtras).get(SettingActivityViewModel::class.java)
            }
            else -> {
                val activity = activity
                // The flag is set before the settings page opens, so any later check of
                // AppConfig.openedSystemSettings sees it already true.
                AppConfig.openedSystemSettings =
                    true
                val packageName = activity.packageName
                openAppSettingsForResult(activity, packageName)
                logAppEvent(
                    B6.A_2.p("", ""),
                    B6.A_2.p("", "")
                )
            }
        }

        return Unit
    }
}
