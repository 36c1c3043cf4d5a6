/*
 * Handles picks from the record screen's more menu.
 */
package callbacks

import voicerecorder.audiorecorder.voice.activity.RecordActivity
import voicerecorder.audiorecorder.voice.activity.SubscribeActivity

/** The record screen's more-menu items. */
class PopupItemAction(private val activity: RecordActivity, private val kind: Int) : (Int) -> Unit {
    override fun invoke(item: Int) {
        // Popups close for every item; only item 0 opens the subscribe screen, passing this
        // action's kind.
        activity.dismissPopups()
        if (item == 0) SubscribeActivity.Launcher.start(activity, kind)
    }
}
