package voicerecorder.audiorecorder.voice.util

import android.app.AlertDialog
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.SplashActivity

/** The app could not set itself up (storage or decoder): says so; OK opens the store page and ends the process. */
object SplashDialogHelper {
    @JvmStatic
    fun showStartupDialog(activity: SplashActivity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.failed)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, GooglePlayRateListener(activity))
            .show()
    }
}
