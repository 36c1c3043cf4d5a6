package dispatch

import android.view.View
import app.dialog.DeleteConfirmDialogFragment
import common.DeleteConfirmedCallback
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.util.LogUtils2

/** The merge result's delete button: confirm, then the merged recording is deleted. */
class ActivityClickHandler(private val activity: MergeResultActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val recording = activity.recording ?: return
        DeleteConfirmDialogFragment.newInstance(arrayListOf(recording), DeleteConfirmedCallback(activity, recording))
            .show(activity.supportFragmentManager, null)
    }
}

/** The Drive sign-in from the merge result was not completed. */
class DispatchFunction(private val kind: Int) : () -> Unit {
    override fun invoke() = LogUtils2.log("sign-in not completed")
}
