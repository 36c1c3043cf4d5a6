/*
 * A two-argument callback whose behavior depends on kind: kind 0 handles a pair of flags for the
 * merge result screen, and any other kind forwards an Int and a Tag to the tag header fragment's
 * click handler and returns its result.
 */
package app.callbacks2

import android.view.View
import app.base.BaseActivity
import kotlin.jvm.functions.Function2
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity
import voicerecorder.audiorecorder.voice.tag.Tag
import voicerecorder.audiorecorder.voice.tag.header.MainTagHeaderFragment
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class CallbackAdapter2(
    private val kind: Int,
    private val outer: Any?,
    private val payload: Any?
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val hasItems = p1 as Boolean
            val postDeleteState = p2 as Boolean
            val activity = outer as MergeResultActivity
            // The first flag wins: when true, the second is ignored, loading is shown and the list
            // goes to a background runnable; otherwise a true second flag shows a toast, reveals
            // the delete-OK icon and retitles the delete button.
            if (hasItems) {
                val list = payload as ArrayList<*>
                BaseActivity.showLoading(activity, 0, null, 12)
                BackgroundExecutors.executor.execute(ListUpdateRunnable(0, list, activity, false))
            } else if (postDeleteState) {
                RecorderUtils.showToast(activity.getString(2131886698), 0, 0, 28, true, false)
                activity.binding?.ivDeleteOk?.visibility = View.VISIBLE
                activity.binding?.btnDelete?.text = activity.getString(2131887019)
            }
            // Kind 0 always yields Unit, whichever branch ran.
            Unit
        }
        else -> (outer as MainTagHeaderFragment).onTagClicked(
            p1 as Int,
            p2 as Tag
        )
    }
}
