/*
 * Keeps one group open across two expandable lists. The expanded group stays open in groupListA,
 * and every other expanded group there is collapsed, along with every expanded group in
 * groupListB. Before that, it logs the group's title, plus a second event when the group has no
 * children. Then it runs the onExpanded step. items.size bounds the loop over groupListA, and
 * secondaryItems.size bounds the loop over groupListB.
 */
package app.tutorial.trim

import android.widget.ExpandableListView
import common.StringFormatter
import shared.StringDecoder
import voicerecorder.audiorecorder.voice.trim.TrimTutorialActivity
import voicerecorder.audiorecorder.voice.util.EventLogger2

class ExpandOthersListener(
    private val items: MutableList<TrimTutorialActivity.GroupItem?>,
    private val activity: TrimTutorialActivity?,
    private val secondaryItems: MutableList<TrimTutorialActivity.GroupItem?>,
    private val onExpanded: TutorialStepAction,
) : ExpandableListView.OnGroupExpandListener {
    override fun onGroupExpand(clickedGroup: Int) {
        val tutorialActivity = activity

        EventLogger2.logAppEvent(
            StringDecoder.decode("", ""),
            StringFormatter.format(
                arrayOf<Any?>(items[clickedGroup]!!.title),
                1,
                StringDecoder.decode("", ""),
                "",
                "",
            ),
        )
        // A group whose children list is null gets the extra event. An empty but non-null list
        // does not.
        if (items[clickedGroup]!!.children == null) {
            EventLogger2.logAppEvent(
                StringDecoder.decode("", ""),
                StringFormatter.format(arrayOf<Any?>(), 1, StringDecoder.decode("", ""), "", ""),
            )
        }

        // Only the clicked group stays expanded, in both lists
        for (i in 0 until items.size) {
            // The clicked index is skipped so the expansion that fired this callback is not
            // undone. The activity must be non-null, or !! throws here.
            if (i != clickedGroup && tutorialActivity!!.groupListA.isGroupExpanded(i)) {
                tutorialActivity.groupListA.collapseGroup(i)
            }
        }
        for (i2 in 0 until secondaryItems.size) {
            if (tutorialActivity!!.groupListB.isGroupExpanded(i2)) {
                tutorialActivity.groupListB.collapseGroup(i2)
            }
        }
        // Runs after all collapses, so the step sees the final expansion state.
        onExpanded.invoke()
    }
}
