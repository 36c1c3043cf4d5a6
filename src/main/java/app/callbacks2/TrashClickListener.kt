/*
 * Handles clicks in TrashActivity according to the mode given at construction. Mode 0 ignores
 * clicks closer than 500 ms to the last accepted one. Otherwise it collects the selected entries
 * and, if there are any, shows a confirmation dialog whose Boolean result goes to a
 * DispatchFunction1 holding those entries. Any other mode puts the activity into selection mode.
 */
package app.callbacks2

import android.os.SystemClock
import android.view.View
import app.audio.chunk.AudioEntity
import app.click.ClickGate
import app.dialog.CommonDialog2
import app.rename.DispatchFunction1
import app.shared.FragmentTags
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.TrashActivity
import voicerecorder.audiorecorder.voice.util.FastClickMessage

class TrashClickListener(
    val activity: TrashActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                TrashActivity.sRunning
                val sm: Long = SystemClock.elapsedRealtime()
                // The gate is shared through ClickGate: with the last click at 1000 and now 1200,
                // the gap of 200 is below 500, so only the fast-click message is shown. lastClick
                // is left unchanged, so the window runs from the last accepted click.
                if (sm - ClickGate.lastClick < 500L) {
                    LogUtils2.copyResolvedText("", "", FastClickMessage.instance)
                } else {
                    ClickGate.lastClick = sm
                    // Every adapter item is cast to AudioEntity, so the adapter must hold only
                    // AudioEntity items for this filter to work.
                    val selectedItems: List<Any?> = activity.adapter.data.filter { activity.selectedIds.contains((it as AudioEntity).id) }
                    // With nothing selected the click is absorbed, but lastClick has already been
                    // updated.
                    if (selectedItems.isNotEmpty()) {
                        // Two or more items give a count-based message; exactly one gives a
                        // message naming that item.
                        val message = if (selectedItems.size > 1) {
                            activity.getString(R.string.do_you_want_to_remove, "" + selectedItems.size)
                        } else {
                            activity.getString(R.string.do_you_want_to_remove_name, (selectedItems[0] as AudioEntity).name)
                        }
                        // The item name is passed to the dialog only for a single selection;
                        // multiple selections pass an empty name.
                        val singleName = if (selectedItems.size > 1) "" else (selectedItems[0] as AudioEntity).name
                        val dialog = CommonDialog2.createWithDefaults(
                            activity.getString(R.string.confirm_deletion),
                            message,
                            singleName,
                            activity.getString(R.string.cancel),
                            activity.getString(R.string.confirm_deletion),
                            DispatchFunction1(2, activity, selectedItems) as (Boolean) -> Unit,
                        )
                        val supportFragmentManager = activity.supportFragmentManager
                        dialog.show(supportFragmentManager, FragmentTags.build("", "", supportFragmentManager, "", ""))
                    }
                }
            }
            else -> {
                TrashActivity.sRunning
                activity.enterSelectionMode()
            }
        }
    }
}
