/*
 * Sends the user back to MainActivity. openMain adds CLEAR_TOP and SINGLE_TOP to the caller's
 * flags, then finishes the calling activity. With those flags, an existing MainActivity in the
 * task is brought forward and gets the intent through onNewIntent, and the activities above it are
 * closed. The other routes call openMain, except toMain with finish set to false, which launches
 * the same intent and keeps the caller open.
 */
package voicerecorder.audiorecorder.voice.util

import android.app.Activity
import android.content.Intent
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MainActivity

typealias MainNavigator = Navigator

object Navigator {
    fun openMain(activity: Activity, flags: Int, mask: Int) {
        activity.startActivity(
            Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or flags)
        )
        activity.finish()
    }
    fun backToMain(activity: Activity, flags: Int, mask: Int) = openMain(activity, flags, mask)
    fun toMain(activity: Activity, flags: Int, mask: Int) = openMain(activity, flags, mask)
    fun openHome(activity: Activity, flags: Int, mask: Int) = openMain(activity, flags, mask)

    fun notifyAudioMissing(activity: Activity) {
        RecorderUtils.showToastWithIcon(activity.getString(R.string.audioIssue))
        activity.finish()
    }

    /**
     * Kotlin picks this overload for a Boolean third argument and the Int-mask one for a number.
     */
    fun toMain(activity: Activity, flags: Int, finish: Boolean) = if (finish) openMain(activity, flags, 0) else activity.startActivity(
        Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or flags)
    )
    fun toRecordings(activity: Activity, flags: Int) = openMain(activity, flags, 0)
}
