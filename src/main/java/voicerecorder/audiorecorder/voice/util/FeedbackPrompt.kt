/*
 * Shows FeedbackDialog with the caller's source integer in its argument bundle and onDone as its
 * dismiss action; both are set inside apply, before show attaches the fragment.
 */
package voicerecorder.audiorecorder.voice.util

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.dialog.FeedbackDialog
import decoder.StringDecoder

object FeedbackPrompt {
    fun show(activity: FragmentActivity, source: Int, onDone: () -> Unit) {
        FeedbackDialog().apply {
            arguments = bundleOf(StringDecoder.decode("", "") to source)
            onDismissAction = onDone
        }.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
    }
}
