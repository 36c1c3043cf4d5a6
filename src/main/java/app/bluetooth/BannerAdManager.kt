package app.bluetooth

import bluetooth.BluetoothConnection
import kotlinx.coroutines.flow.map
import ad.settings.FoundationFragment.FoundationPrefs

/** The bluetooth audio device the screens follow: the connected device (kept by BluetoothConnection), its state and battery. */
object BannerAdManager {
    @JvmField
    val instance = this

    @JvmField
    val bluetoothState = this

    @JvmField
    val connectedDevice = BluetoothConnection.currentDevice

    // Bumped whenever observers should re-read the device
    @JvmField
    val bannerFlow = BluetoothConnection.stateVersion

    @JvmField
    val connectionFlow = BluetoothConnection.currentDevice.map { it != null }

    @JvmStatic
    fun isConnected() = connectedDevice.value != null

    @JvmStatic
    fun isAvailable() = isConnected()

    @JvmStatic
    fun isAdReady() = isConnected()

    @JvmStatic
    fun isReady() = BluetoothUtil.isBluetoothReady()

    @JvmStatic
    fun start() = BluetoothUtil.startMonitoring()

    @JvmStatic
    fun refresh() = BluetoothConnection.refreshState()

    // At or below the low-battery percent the user set for the phone
    @JvmStatic
    fun isBatteryLow() = (connectedDevice.value?.getBatteryLevel() ?: -1) in 0..FoundationPrefs.getSecondaryIndex()

    @JvmStatic
    fun shouldShowBatteryWarning() = isConnected() && isBatteryLow()
}

typealias BluetoothDeviceTracker = BannerAdManager
