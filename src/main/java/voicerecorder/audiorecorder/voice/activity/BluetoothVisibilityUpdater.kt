/*
 * Sets the iv_bluetooth icon VISIBLE only when Settings2 has Bluetooth enabled and BannerAdManager
 * reports a connection, and GONE otherwise, then refreshes the hint through lowTalbeTixController
 * and logs.
 */
package voicerecorder.audiorecorder.voice.activity

import android.view.View
import app.bluetooth.BannerAdManager
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.LogContext
import voicerecorder.audiorecorder.voice.util.Settings2

class BluetoothVisibilityUpdater(private val activity: RecordActivity) {
    operator fun invoke(value: Int) {
        LogUtils2.log("", "", LogContext)
        // The !! makes a layout without iv_bluetooth throw here.
        activity.findViewById<View>(R.id.iv_bluetooth)!!.visibility =
            if (Settings2.isBluetoothEnabled() && BannerAdManager.isConnected()) View.VISIBLE else View.GONE
        activity.lowTalbeTixController?.updateHintVisibility()
        activity.logBluetoothVisible()
    }
}
