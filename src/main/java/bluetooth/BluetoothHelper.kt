package bluetooth

import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.subscribe.BillingFlags
import voicerecorder.audiorecorder.voice.App

object BluetoothHelper {
    /** -1 when no Bluetooth input is connected. */
    @JvmStatic
    fun getConnectionState(): Int = if (App.instance.getSystemService(AudioManager::class.java)
            ?.getDevices(AudioManager.GET_DEVICES_INPUTS)?.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO } == true) 2 else -1

    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun isEnabled(): Boolean = BillingFlags.isPurchased() == true

    @JvmStatic
    fun isConnected(): Boolean = getConnectionState() != -1
}
