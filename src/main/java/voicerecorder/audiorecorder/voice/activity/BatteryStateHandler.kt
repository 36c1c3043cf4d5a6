/*
 * Reacts to a battery state in two ways. The extension logs an event when the level is under or at
 * a stored threshold. The class starts a background log of the state and an observer, both on the
 * activity's lifecycle scope.
 */
package voicerecorder.audiorecorder.voice.activity

import talbetix.BatteryState
import ad.settings.FoundationFragment.FoundationPrefs
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.util.EventLogger2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.util.LogUtils2

/**
 * Logs an event when the battery state is enabled and its level is at or below
 * the configured threshold.
 */
suspend fun MainActivity.BatteryStateHandler(state: BatteryState) {
    if (state.enabled) {
        val threshold = FoundationPrefs.getSecondaryIndex()
        // The comparison is inclusive, so a level equal to the threshold also logs the event.
        if (state.level <= threshold) {
            val eventName = StringDecoder.p("", "")
            val eventDetail = StringDecoder.p("", "")
            EventLogger2.logEvent(this@BatteryStateHandler, eventName, eventDetail)
        }
    }
}

internal class BatteryStateHandler(private val activity: MainActivity) {

    fun handle(state: BatteryState) {
        // Both launches belong to lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch(
            Dispatchers.IO
        ) {
            LogUtils2.log(state.toString())
        }

        // launchWhenStarted runs the observer only while the activity is at least STARTED.
        activity.lifecycleScope.launchWhenStarted {
            BatteryStateObserver(activity, state).observe()
        }
    }

}
