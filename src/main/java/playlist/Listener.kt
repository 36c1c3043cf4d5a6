/*
 * Dispatches child clicks by view id and ignores them once the host activity reference no longer
 * yields an activity.
 */
package playlist

import android.view.View
import app.base.BaseRecyclerAdapter
import app.dialog.HintInternalAudioDialog
import app.home.HomeAdapter
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.RecordingGate

/** Home page buttons: record, the internal-audio note, the forcibly-paused warning. */
class Listener(private val homeView: HomeView) : BaseRecyclerAdapter.OnItemChildClickListener {
    override fun onItemChildClick(view: View?, viewId: Int, position: Int) {
        // The host is held by reference, so a click that arrives after the activity is gone does
        // nothing.
        val activity = homeView.hostActivityRef.get() ?: return
        // Ids other than these three fall through with no action.
        when (viewId) {
            R.id.iv_record_container -> {
                // Positions without an item are ignored. The item's type chooses the record mode
                // passed to startRecordFlow.
                val item = (homeView.pager.adapter as HomeAdapter).getItem(position) ?: return
                activity.startRecordFlow(true, mode = RecordMode.of(item.type))
            }
            R.id.iv_note -> HintInternalAudioDialog().show(activity.supportFragmentManager, null)
            R.id.iv_forcibly -> RecordingGate.launchRecorder(activity)
        }
    }
}
