package voicerecorder.audiorecorder.voice.util

import android.app.Activity
import android.app.AlertDialog
import voicerecorder.audiorecorder.voice.R

/** The app could not set itself up (storage or decoder): says so and closes the splash. */
object SplashDialogHelper {
    @JvmStatic
    fun showStartupDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.failed)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }
            .show()
    }
}
