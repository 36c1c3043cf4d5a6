package voicerecorder.audiorecorder.voice.activity

import androidx.lifecycle.lifecycleScope
import talbetix.BatteryState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.util.LogUtils2

internal class BatteryStateHandler(private val activity: MainActivity) {

    fun handle(state: BatteryState) {
        activity.lifecycleScope.launch(
            Dispatchers.IO
        ) {
            LogUtils2.log(state.toString())
        }

        activity.lifecycleScope.launchWhenStarted {
            BatteryStateObserver(activity, state).observe()
        }
    }

}
