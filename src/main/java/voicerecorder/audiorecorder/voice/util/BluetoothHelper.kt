/*
 * Reports whether any audio input of Bluetooth SCO type is attached, by scanning AudioManager's
 * input devices.
 */
package voicerecorder.audiorecorder.voice.util

import android.media.AudioDeviceInfo
import android.media.AudioManager
import voicerecorder.audiorecorder.voice.App

object BluetoothHelper {
    /**
     * A missing AudioManager or device list counts as not connected.
     */
    @JvmStatic
    fun isConnected() = App.instance.getSystemService(AudioManager::class.java)
        ?.getDevices(AudioManager.GET_DEVICES_INPUTS)?.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO } == true
    fun isAvailable() = isConnected()
}
