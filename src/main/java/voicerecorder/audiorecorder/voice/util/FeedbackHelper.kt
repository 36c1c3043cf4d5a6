package voicerecorder.audiorecorder.voice.util

import android.app.Activity
import android.content.Intent
import voicerecorder.audiorecorder.voice.activity.FeedbackActivity

/** Opens the feedback screen (from the help answers). */
object FeedbackHelper {
    fun open(activity: Activity) = activity.startActivity(Intent(activity, FeedbackActivity::class.java))
}
