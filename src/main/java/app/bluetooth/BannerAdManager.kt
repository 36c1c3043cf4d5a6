package app.bluetooth

import bluetooth.BluetoothConnection

/**
 * The bluetooth headset state the screens read: bluetooth.BluetoothConnection's
 * device and state flows (which AudioRecordManager keeps), with BluetoothUtil's checks.
 */
object BannerAdManager {
    @JvmField val instance: BannerAdManager = this
    @JvmField val connectedDevice = BluetoothConnection.currentDevice
    @JvmField val bannerFlow = BluetoothConnection.currentDevice
    @JvmField val connectionFlow = BluetoothConnection.stateVersion
    @JvmField val bluetoothState = State()

    class State {
        fun isReady(): Boolean = BluetoothUtil.isBluetoothReady()
    }

    fun isConnected(): Boolean = connectedDevice.value != null
    fun isAvailable(): Boolean = isConnected()
    fun isAdReady(): Boolean = isConnected()
    fun isReady(): Boolean = BluetoothUtil.isBluetoothReady()
    fun start() = BluetoothUtil.startMonitoring()
    fun refresh() = BluetoothConnection.refreshState()

    /** The connected headset reports a battery level of 20% or less. */
    fun isBatteryLow(): Boolean {
        val level = connectedDevice.value?.getBatteryLevel() ?: return false
        return level in 0..20
    }

    fun shouldShowBatteryWarning(): Boolean = isBatteryLow()
}
