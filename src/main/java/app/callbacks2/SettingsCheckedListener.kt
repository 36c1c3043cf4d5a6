/*
 * Handles switch toggles on the settings screen, with caseIndex 0 for the theme switch and any
 * other value for the Bluetooth recording switch. The theme branch stores the state and may log an
 * event. The Bluetooth branch changes AudioRecordManager's config by copying it with a new
 * preferBluetooth value. When the switch is turned on, it may also start the banner manager, ask
 * for a permission or open the subscribe screen.
 */
package app.callbacks2

import android.content.Intent
import android.widget.CompoundButton
import app.bluetooth.BannerAdManager
import app.bluetooth.BluetoothUtil
import app.strings.EncodedStrings
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity
import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2
import voicerecorder.audiorecorder.voice.util.TertiaryStringKey2

class SettingsCheckedListener(private val settingsActivity: SettingsActivity, private val caseIndex: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (caseIndex) {
            0 -> {
        Settings2.isSwitchTheme = isChecked
        // The event is logged only when switching on while lastOptionState is 0; setting it to -1
        // keeps later toggles from logging until it is set back to 0 elsewhere.
        if (isChecked && (settingsActivity as SettingsActivity).lastOptionState == 0) {
            (settingsActivity as SettingsActivity).lastOptionState = -1
            TertiaryStringKey2.instance.logEvent(
                EncodedStrings.decode("", ""),
                EncodedStrings.decode("", "")
            )
        }
    }
            else -> {
        // Bluetooth is preferred only while a Bluetooth device is connected; with none connected,
        // the switch instead sets pendingBluetoothCheck and opens SubscribeActivity with two
        // extras.
        if (isChecked) {
            if (BluetoothUtil.isBluetoothConnected()) {
                AudioRecordManager.updateBluetoothConfig(
                    AudioRecordManager.bluetoothConfig.copy(
                        preferBluetooth = true
                    )
                )
                if (BannerAdManager.isReady() && !Settings2.isBluetoothDisabled()) {
                    BannerAdManager.start()
                }
                val context = Settings2.storage
                // The permission is requested only when storage.b returns false for this key, with
                // the connect-permission check as its second argument, and only on Android 12 or
                // later; m is called with true for the key before the request, which uses request
                // code 1515.
                if (!context.b(
                        "REQUESTED_BLUETOOTH_PERMISSION",
                        BluetoothUtil.hasConnectPermission()
                    )
                ) {
                    if (DeviceInfo.isAndroid12OrLater()) {
                        context.m("REQUESTED_BLUETOOTH_PERMISSION", true)
                        RecorderUtils.requestPermission(
                            settingsActivity,
                            EncodedStrings.decode("", ""),
                            1515
                        )
                    }
                }
            } else {
                (settingsActivity as SettingsActivity).pendingBluetoothCheck = true
                val context = Intent(settingsActivity, SubscribeActivity::class.java)
                context.putExtra(EncodedStrings.decode("", ""), 3)
                context.putExtra(EncodedStrings.decode("", ""), true)
                settingsActivity.startActivity(context)
            }
        } else {
            AudioRecordManager.updateBluetoothConfig(
                AudioRecordManager.bluetoothConfig.copy(
                    preferBluetooth = false
                )
            )
        }
    }
        }
    }
}
