/*
 * Makes the tutorial's expandable list act as an accordion. When a group expands, it shows a toast
 * with that group's name and collapses every other expanded group. It then runs the dispatcher.
 */
package app.background

import android.widget.ExpandableListView
import app.dispatch.ActionDispatcher
import voicerecorder.audiorecorder.voice.bgm.BackgroundSoundTutorialActivity
import voicerecorder.audiorecorder.voice.util.ToastMessages2

class TutorialGroupExpandListener(
    val groups: List<*>,
    val activity: BackgroundSoundTutorialActivity,
    val onExpanded: ActionDispatcher
) : ExpandableListView.OnGroupExpandListener {

    override fun onGroupExpand(i: Int) {
        ToastMessages2.showMessage(
            ToastMessages2.groupExpandedMessage,
            (groups[i] as BackgroundSoundTutorialActivity.TutorialGroup).name
        )
        val size = groups.size
        // Keep only the newly expanded group open
        for (other in 0 until size) {
            if (other != i) {
                val a = activity
                if (a.groupList.isGroupExpanded(other)) {
                    a.groupList.collapseGroup(other)
                }
            }
        }
        // The dispatcher runs only after the other groups have been collapsed.
        onExpanded.invoke()
    }
}
