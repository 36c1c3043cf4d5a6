/*
 * Pairs a display name and address with an optional device; the battery level is 100 when there is
 * no device.
 */
package app.bluetooth

import android.bluetooth.BluetoothDevice

data class BluetoothDeviceWrapper(
    val name: String,
    val address: String?,
    val bluetoothDevice: BluetoothDevice?
) {
    fun getBatteryLevel(): Int {
        return bluetoothDevice?.let {
            BluetoothUtil.getBatteryLevel(it)
        } ?: 100
    }
}
