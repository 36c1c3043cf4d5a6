package app.update

import app.dispatch.DispatchFunction1
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import voicerecorder.audiorecorder.voice.App

/**
 * The update check's failure listener (kind 0). The media3/Firebase/myTarget/SQLite lambdas R8 merged in here name
 * library classes that exist nowhere; the insets branch names a PolicyActivity and the BASS end sync a
 * PlaybackCompletionJob that exist nowhere: those stay out.
 */
class UpdateCallbackAdapter(val target: Any, val kind: Int) : OnFailureListener, OnSuccessListener<Any?> {

    override fun onFailure(e: Exception) {
        val callback: CallbackSetter = this.target as CallbackSetter
        val app: App? = UpdateManagerHelper.app
        UpdateManagerHelper.logDebug("check update fail: " + e)
        callback.setCallback(null)
    }

    override fun onSuccess(result: Any?) {
        (this.target as DispatchFunction1).invoke(result)
    }
}
