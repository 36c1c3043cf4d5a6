package app.update

import com.google.android.gms.tasks.OnFailureListener
import voicerecorder.audiorecorder.voice.App

/**
 * The update check's failure listener (kind 0). The media3/Firebase/myTarget/BASS/SQLite/insets lambdas R8
 * merged in here had no project caller left and are dropped (the served libraries keep their own).
 */
class UpdateCallbackAdapter(val target: Any, val kind: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        val callback: CallbackSetter = this.target as CallbackSetter
        val app: App? = UpdateManagerHelper.app
        UpdateManagerHelper.logDebug("check update fail: " + e)
        callback.setCallback(null)
    }
}
