/*
 * Passes each connected-device value to the view model and shows its name in the device row. A
 * null value means no device and shows the phone mic label.
 */
package voicerecorder.audiorecorder.voice.activity

import app.bluetooth.BluetoothDeviceWrapper
import kotlinx.coroutines.flow.FlowCollector
import app.recorder.viewmodel.TextValue as SetPreferredBluetoothDeviceAction
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.LogUtils2

class BluetoothDeviceCollector(private val activity: AudioSourceConfigActivity) :
    FlowCollector<BluetoothDeviceWrapper?> {
    override suspend fun emit(value: BluetoothDeviceWrapper?) {
        LogUtils2.logInfoMessage("AudioSourceConfigActivity bluetooth device collectLatest " + value?.name)
        // The address is dispatched even when it is null, so clearing the device also clears the
        // preferred address.
        activity.viewModel.dispatch(SetPreferredBluetoothDeviceAction(value?.address))
        if (value == null) {
            activity.binding?.tvDevice?.text = activity.getString(R.string.txt_phone_mic)
        } else {
            activity.binding?.tvDevice?.text = value.name
        }
    }
}
