/*
 * Shows a Bluetooth-unavailable message for each DefaultUiEvent in a batch of UI events.
 */
package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.flow.FlowCollector
import app.recorder.viewmodel.DefaultUiEvent
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class BluetoothListCollector<T>(private val activity: AudioSourceConfigActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as List<*>).forEach {
            when (it) {
                DefaultUiEvent.INSTANCE -> {
                    RecorderUtils.showMessage(
                        activity.getString(
                            R.string.msg_bluetooth_unavailable
                        )
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
