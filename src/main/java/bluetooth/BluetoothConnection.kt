package bluetooth

import app.bluetooth.BluetoothDeviceWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Timer
import java.util.TimerTask

/** The connected bluetooth audio device, as AudioRecordManager tracks it. */
object BluetoothConnection {
    @JvmField
    val currentDevice = MutableStateFlow<BluetoothDeviceWrapper?>(null)

    @JvmField
    val disconnectCount = MutableStateFlow(0)

    /** Bumped whenever observers should re-read the device (battery level, name). */
    @JvmField
    val stateVersion = MutableStateFlow(0)

    fun refreshState() {
        stateVersion.value = stateVersion.value + 1
    }

    fun onDeviceConnected() = refreshState()
}

/** Polls until the device reports its battery level, then refreshes the state once. */
class DevicePollTask(private val timer: Timer) : TimerTask() {
    override fun run() {
        val device = BluetoothConnection.currentDevice.value
        if (device == null || device.getBatteryLevel() >= 0) {
            timer.cancel()
            if (device != null) BluetoothConnection.refreshState()
        }
    }
}
