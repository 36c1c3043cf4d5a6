/*
 * Notification entry point that shows no screen of its own. It marks the mode as selected, starts
 * the splash screen when no activity of the app is tracked, and may start an update check before
 * finishing at once. The update path runs only when the intent's extra under extraKey equals
 * upgradeValue. It also sets the opening-path flag, and its callback completes the update when
 * status 11 arrives.
 */
package voicerecorder.audiorecorder.voice.upgrade

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import app.update.CallbackSetter
import app.update.UpdateManagerHelper
import app.autorecord.AutoRecordPermissionHelper
import app.base.AppConfig
import app.bridge.EventMessage
import voicerecorder.audiorecorder.voice.util.Decryptor
import voicerecorder.audiorecorder.voice.activity.SplashActivity
import voicerecorder.audiorecorder.voice.util.ActivityStack

class NotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked on every SDK level except API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        AutoRecordPermissionHelper.markModeSelected()
        if (ActivityStack.activities.isEmpty()) {
            // NEW_TASK is added because the splash screen may be the first activity of a fresh
            // task.
            startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        intent?.getStringExtra(extraKey)?.let { value ->
            if (value == upgradeValue) {
                AppConfig.isOpeningPath = true
                UpdateManagerHelper.checkForUpdate(NotificationCallback())
            }
        }
        finish()
    }

    class NotificationCallback : CallbackSetter {

        override fun setCallback(value: EventMessage?) {
            if (value != null) {
                // A null message and any other status are ignored.
                if (value.status == 11) {
                    UpdateManagerHelper.completeUpdate()
                }
            }
        }
    }

    companion object {

        @JvmField
        val extraKey: String = Decryptor.decrypt("", "")

        @JvmField
        val upgradeValue: String = Decryptor.decrypt("", "")
    }
}
