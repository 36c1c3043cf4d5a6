/*
 * Classifies connected Bluetooth audio devices into three states and also reads the wall-clock
 * time.
 */
package app.helper

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager

object BluetoothHelper {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
    // 0: a bluetooth microphone is connected; 1: bluetooth output only; -1: no bluetooth device.
    @JvmStatic
    fun getState(context: Context): Int {
        val audioManager = context.getSystemService(AudioManager::class.java) ?: return -1
        // An SCO input wins even when Bluetooth outputs are also present, returning 0.
        if (audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS).any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }) return 0
        val outputs = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        // With no SCO input, any A2DP or SCO output gives 1.
        return if (outputs.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }) 1 else -1
    }
}
