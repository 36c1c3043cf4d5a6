/*
 * Keeps a shared list of connected audio devices and tells the recorder which one is current.
 * startMonitoring registers an adapter-state receiver once. When the adapter is enabled and
 * connect permission is granted, it requests a profile proxy, and ProfileListener fills the list
 * and installs AclReceiver. Without that permission, it relies on an AudioDeviceCallback instead.
 * Changes to connectedDevices from these callbacks and receivers are followed by
 * updateConnectedDevice, which passes the first entry, or null, to AudioRecordManager on the main
 * dispatcher. When the adapter turns off, the list is cleared and the ACL receiver is dropped;
 * when it turns on, monitoring starts again.
 */
package app.bluetooth

import StringLookup.StringDecoder
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import app.helper.BluetoothHelper
import app.rename.PlatformApiCompat
import app.subscribe.BillingFlags
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

@SuppressLint("MissingPermission")
object BluetoothUtil {
    var monitoring = false
    /**
     * Recorder notifications run on the main thread through this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Entries are deduplicated by address on every add path. Only the first entry is reported as
     * the active device, so its order decides which device the recorder gets.
     */
    val connectedDevices = ArrayList<BluetoothDeviceWrapper>()
    private val audioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
            // Entries whose product name equals this handset's model name are ignored, both here
            // and on removal.
            val devices = addedDevices.filter {
                it.productName != Build.MODEL
            }
            LogUtils2.log("bluetooth onAudioDevicesAdded size = ${devices.size}")
            devices.forEach { device ->
                LogUtils2.log("bluetooth onAudioDevicesAdded: ${device.productName} - ${device.type} - ${device.address} - ${
                    device.sampleRates.joinToString()
                } - ${device.channelCounts.joinToString()}")
                // Devices of type 25 are logged but never added.
                if (device.type == 25) {
                    return@forEach
                }
                // The device field is null because only AudioDeviceInfo is available here, so
                // getBatteryLevel on this wrapper returns 100.
                if (connectedDevices.find { device.address == it.address } == null) {
                    connectedDevices.add(BluetoothDeviceWrapper(device.productName.toString(), device.address, null))
                }
            }
            // This runs even when every added entry was filtered out or already present, so the
            // recorder may get the same device again.
            updateConnectedDevice()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
            val devices = removedDevices.filter {
                it.productName != Build.MODEL
            }
            LogUtils2.log("bluetooth onAudioDevicesRemoved size = ${devices.size}")
            devices.forEach { device ->
                LogUtils2.log("bluetooth onAudioDevicesRemoved: ${device.productName} - ${device.type} - ${device.address}")
                // Only the first match is removed; adds skip duplicate addresses, so one match is
                // the normal case.
                val position = connectedDevices.indexOfFirst {
                    device.address == it.address
                }
                if (position >= 0) {
                    connectedDevices.removeAt(position)
                }
            }
            updateConnectedDevice()
        }
    }
    /**
     * These two flags keep each receiver from being registered more than once. The shown code
     * never resets them, so each receiver is registered at most once per process.
     */
    private var profileReceiverRegistered = false
    private var receiverRegistered = false
    /**
     * This holds a value while the ACL receiver is registered. ProfileListener creates it, and
     * STATE_OFF unregisters it and sets it back to null.
     */
    var aclReceiver: AclReceiver? = null

    /**
     * Adds a wrapper unless one with the same address exists. The name comes from the alias, then
     * the device name, then a decoded fallback; an exception also selects the fallback. This
     * method does not notify, so callers must call updateConnectedDevice afterwards.
     */
    fun addDevice(device: BluetoothDevice) {
        val oldDevice = connectedDevices.find {
            device.address == it.address
        }
        if(null == oldDevice) {
            connectedDevices.add(BluetoothDeviceWrapper(try {
                PlatformApiCompat.bluetoothAlias(device)
                    ?: device.name
                    ?: StringDecoder.decode("", "")
            } catch (th: Exception) { StringDecoder.decode("", "") }, device.address, device))
        }
    }

    /**
     * Returns true whenever the helper state is not -1, except on the one excluded model;
     * otherwise it falls back to the stored Bluetooth setting.
     */
    fun isBluetoothReady(): Boolean {
        // 该机型不检查蓝牙状态
        if (Build.MODEL != StringDecoder.decode("", "")) {
            if (BluetoothHelper.getState(App.instance) != -1) {
                return true
            }
        }
        return Settings2.getBluetoothEnabled()
    }

    /**
     * Helper state 0 gives true. State 1 gives true only while BillingFlags is active, so state 1
     * with inactive billing gives false. Any other state gives false.
     */
    fun isBluetoothConnected(): Boolean {
        var result = false
        val state = BluetoothHelper.getState(App.instance)
        val result1 = if (state == 0) {
            true
        } else {
            state == 1 && BillingFlags.isActive()
        }
        if (result1) {
            result = true
        }
        return result
    }

    /**
     * Calls a no-argument BluetoothDevice method by reflection. A non-Int result gives -1, while
     * any exception, such as the method being absent, gives 100.
     */
    fun getBatteryLevel(bluetoothDevice: BluetoothDevice): Int = try {
        val method: Method = BluetoothDevice::class.java.getMethod(
            StringDecoder.decode("", ""),
            *arrayOfNulls<Class<*>>(0)
        )
        (method.invoke(bluetoothDevice, *arrayOfNulls<Any>(0)) as? Int) ?: -1
    } catch (th: Exception) {
        100
    }

    @SuppressLint("MissingPermission")
    fun hasConnectPermission(): Boolean {
        // Below Android 12 no runtime check is made; from 12 on, the result is whether the decoded
        // permission is granted.
        if (!DeviceInfo.isAndroid12OrLater()) {
            return true
        } else if (!RecorderUtils.hasPermission(
                App.instance,
                StringDecoder.decode("", "")
            )
        ) {
            return false
        } else {
            return true
        }
    }

    /**
     * Only the two major device classes 1024 and 7936 are accepted. A null class or any exception
     * gives false.
     */
    fun isAudioDevice(bluetoothDevice: BluetoothDevice): Boolean {
        return try {
            val majorDeviceClass = bluetoothDevice.bluetoothClass?.majorDeviceClass
            (majorDeviceClass != null && majorDeviceClass == 1024) || (majorDeviceClass != null && majorDeviceClass == 7936)
        } catch (th: Exception) {
            false
        }
    }

    /**
     * AdapterStateReceiver calls this again on each STATE_ON. The flags stop duplicate receiver
     * registration, but the profile proxy is requested on every call made while the adapter is
     * enabled.
     */
    fun startMonitoring() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            LogUtils2.log(StringDecoder.decode("", ""))
            return
        }
        val audioManager =
            App.instance.getSystemService(StringDecoder.decode("", "")) as AudioManager
        // Registered before the enabled check, so that turning the adapter on later still reaches
        // startMonitoring.
        if (!receiverRegistered) {
            receiverRegistered = true
            App.instance.registerReceiver(
                AdapterStateReceiver(),
                IntentFilter(StringDecoder.decode("", ""))
            )
        }
        // Reading isEnabled may throw; a failure is treated as a disabled adapter.
        var enable = try {
            bluetoothAdapter.isEnabled
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (enable) {
            LogUtils2.log(StringDecoder.decode("", ""))
            if (!profileReceiverRegistered) {
                profileReceiverRegistered = true
                App.instance.registerReceiver(
                    HeadsetStateReceiver(),
                    IntentFilter(StringDecoder.decode("", ""))
                )
            }
            if (hasConnectPermission()) {
                // The proxy path and the audio callback both add to connectedDevices, so the
                // callback is removed before the proxy takes over.
                audioManager.unregisterAudioDeviceCallback(audioDeviceCallback)
                val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                // The result arrives later in ProfileListener.onServiceConnected, which rebuilds
                // the list.
                defaultAdapter.getProfileProxy(App.instance, ProfileListener(defaultAdapter), 1)
            } else {
                // A null handler delivers the callbacks on the main looper.
                audioManager.registerAudioDeviceCallback(audioDeviceCallback, null)
            }
        } else {
            LogUtils2.log(StringDecoder.decode("", ""))
            // The stored on-flag is cleared so the setting matches the disabled adapter.
            if (Settings2.isBluetoothOn()) {
                Settings2.setBluetoothOn(false)
            }
        }
    }

    /**
     * The first entry is read inside the coroutine, so the device reported is the head of the list
     * when the coroutine runs, not when it was launched. An empty list sends null.
     */
    fun updateConnectedDevice() {
        coroutineScope.launch {
            val device = connectedDevices.firstOrNull()
            AudioRecordManager.onBluetoothDeviceChanged(device)
        }
    }

    class AdapterStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // If the extra is missing, Int.MIN_VALUE matches neither case and the broadcast is
            // ignored.
            val state = intent?.getIntExtra(StringDecoder.decode("", ""), Int.MIN_VALUE)
            LogUtils2.log("BluetoothSwitchReceiver receive state = $state")
            when (state) {
                BluetoothAdapter.STATE_ON -> {
                    LogUtils2.log(StringDecoder.decode("", ""))
                    startMonitoring()
                }
                BluetoothAdapter.STATE_OFF -> {
                    LogUtils2.log(StringDecoder.decode("", ""))
                    // Clearing the list makes the next notification send null. runCatching absorbs
                    // an unregister failure, and resetting the field lets ProfileListener register
                    // a new receiver after the adapter is re-enabled.
                    connectedDevices.clear()
                    updateConnectedDevice()
                    aclReceiver?.let {
                        runCatching {
                            App.instance.unregisterReceiver(it)
                        }
                    }
                    aclReceiver = null
                }
                else -> {
                }
            }
        }
    }

    class HeadsetStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (StringDecoder.decode("", "") == intent?.action) {
                // Only the connecting and disconnected states are logged; other states and actions
                // do nothing.
                when (intent?.getIntExtra(StringDecoder.decode("", ""), -1)) {
                    BluetoothProfile.STATE_CONNECTING -> LogUtils2.log(StringDecoder.decode("", ""))
                    BluetoothProfile.STATE_DISCONNECTED -> LogUtils2.log(StringDecoder.decode("", ""))
                }
            }
        }
    }

    /**
     * ACL 连接状态
     * - 连接时，如果是音频设备，添加设备
     * - 断开时，移除设备
     */
    class AclReceiver : BroadcastReceiver() {
        /**
         * The first branch removes a device by address, and the second adds a device only if it is
         * audio class.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                StringDecoder.decode("", "") -> {
                    val device =
                        intent?.getParcelableExtra<BluetoothDevice>(StringDecoder.decode("", ""))
                    // The name lookup is wrapped so that a failure while logging cannot stop the
                    // removal.
                    kotlin.runCatching {
                        LogUtils2.log("bluetooth ACTION_ACL_DISCONNECTED: ${device?.name}")
                    }
                    if (device != null) {
                        val index = connectedDevices.indexOfFirst {
                            device.address == it.address
                        }
                        if (index >= 0) {
                            connectedDevices.removeAt(index)
                        }
                        // This notifies even when the address was not in the list.
                        updateConnectedDevice()
                    }
                }
                StringDecoder.decode("", "") -> {
                    val device =
                        intent?.getParcelableExtra<BluetoothDevice?>(StringDecoder.decode("", ""))
                    kotlin.runCatching {
                        LogUtils2.log("bluetooth ACTION_ACL_CONNECTED: ${device?.name}, ${device?.bluetoothClass?.majorDeviceClass}")
                    }
                    // Non-audio devices are ignored, and addDevice skips addresses that are
                    // already present.
                    if (device != null && isAudioDevice(device)) {
                        addDevice(device)
                        updateConnectedDevice()
                    }
                }
                else -> {
                }
            }
        }
    }
}
