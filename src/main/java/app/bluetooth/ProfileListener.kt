/*
 * Receives the profile proxy requested by startMonitoring and rebuilds
 * BluetoothUtil.connectedDevices from its connected audio-class devices. It notifies the recorder
 * and closes the proxy, then registers AclReceiver if none is held, so that later connects and
 * disconnects keep the list current.
 */
package app.bluetooth

import StringLookup.StringDecoder
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.IntentFilter
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.LogUtils2

class ProfileListener(
    private val adapter: BluetoothAdapter
) : BluetoothProfile.ServiceListener {

    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
        val connectedDevices = proxy?.connectedDevices
        LogUtils2.log("bluetooth device onServiceConnected: $profile, size = ${connectedDevices?.size}")
        // Clearing first makes the list mirror this snapshot; a null proxy leaves it empty, and
        // the recorder is then told there is no device.
        BluetoothUtil.connectedDevices.clear()
        connectedDevices?.forEach { device ->
            kotlin.runCatching {
                LogUtils2.log("bluetooth onServiceConnected: ${device.name} - ${device.type} - ${device?.bluetoothClass?.majorDeviceClass} - ${device.address} - ${BluetoothUtil.getBatteryLevel(device)}")
            }
            if (BluetoothUtil.isAudioDevice(device)) {
                BluetoothUtil.addDevice(device)
            }
        }
        BluetoothUtil.updateConnectedDevice()
        // The proxy is used only for this snapshot; after it is closed, changes arrive through
        // AclReceiver.
        adapter.closeProfileProxy(profile, proxy)
        // This check stops repeated onServiceConnected calls from registering more receivers.
        // STATE_OFF sets the field back to null, so a new receiver is registered after the adapter
        // is re-enabled.
        if (BluetoothUtil.aclReceiver == null) {
            BluetoothUtil.aclReceiver = BluetoothUtil.AclReceiver().also { aclReceiver ->
                IntentFilter().apply {
                    addAction(StringDecoder.decode("", ""))
                    addAction(StringDecoder.decode("", ""))
                }.also { intentFilter ->
                    App.instance.registerReceiver(aclReceiver, intentFilter)
                }
            }
        }
    }

    override fun onServiceDisconnected(profile: Int) {
        LogUtils2.log("bluetooth onServiceDisconnected: $profile")
    }
}
