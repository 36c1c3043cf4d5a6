/*
 * On any collapse, resets groupListB's height, refreshes that list and then runs the step
 * callback; the activity must be non-null, or the !! throws.
 */
package app.tutorial.trim

import android.widget.ExpandableListView
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity

class TrimCollapseListener(
    private val activity: TrimTutorialActivity?,
    private val callback: TutorialStepAction,
) : ExpandableListView.OnGroupCollapseListener {
    override fun onGroupCollapse(groupPosition: Int) {
        val tutorialActivity = activity
        TrimTutorialActivity.GroupHelper.resetGroupHeight(tutorialActivity!!.groupListB)
        TrimTutorialActivity.refreshList(tutorialActivity.groupListB)
        callback.invoke()
    }
}
