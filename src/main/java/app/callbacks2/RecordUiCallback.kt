/*
 * Runs one of two record-screen UI refreshes, chosen by kind. Kind 0 reports the record source
 * state and, while Bluetooth is connected, adds flags to the decor view's system UI visibility.
 * Any other kind marks the dialog as closed and reports the state only if the activity is still
 * alive.
 */
package app.callbacks2

import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.BluetoothHelper

class RecordUiCallback(val activity: RecordActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = activity
        when(kind) {
            0 -> {
                activity.reportRecordSourceState()
                if (BluetoothHelper.isConnected()) {
                    val decorView = activity.window.decorView
                    // Immersive sticky with the navigation bar hidden
                    decorView.systemUiVisibility = decorView.systemUiVisibility or 0x1202
                }
            }
            else -> {
                activity.dialogShowing = false
                if (RecorderUtils.isActivityAlive(activity)) {
                    activity.reportRecordSourceState()
                }
            }
        }
    }
}
