package bluetooth

import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.subscribe.BillingFlags
import voicerecorder.audiorecorder.voice.App

object BluetoothHelper {
    /**
     * The level of the editing tools that a recording's menus offer (noise reduction, voice changer; the save
     * screen reads it as featureLevel). -1 would take both tools out of the menus; nothing in the app does.
     */
    @JvmStatic
    fun getConnectionState(): Int = 0

    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun isEnabled(): Boolean = BillingFlags.isPurchased() == true

    /** A Bluetooth input is connected. */
    @JvmStatic
    fun isConnected(): Boolean = App.instance.getSystemService(AudioManager::class.java)
            ?.getDevices(AudioManager.GET_DEVICES_INPUTS)?.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO } == true
}
