/*
 * Collects the audio-gain hint state flow only while the activity's lifecycle allows. When
 * HintAudioGainManager reports that a hint is due, it records a timestamp and shows a
 * HintBoostVolumePopup over the given view. The popup field holds the last popup so that a second
 * one is not opened while it is still showing.
 */
package app.popup

import app.base.BaseActivity
import app.layout.HintAudioGainManager
import permission.FlowExtensions
import strings.StringLookup
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.launch

class HintAudioGainPopupManager {

    private var popup: HintBoostVolumePopup? = null

    fun install(activity: BaseActivity, view: View, onDismissed: () -> Unit) {
        StringLookup.scopeOf(activity).launch {
            HintAudioGainManager.lastHintTime
            FlowExtensions.collectFlow(HintAudioGainManager.getHintAudioGainState(activity).flowWithLifecycle(activity.lifecycle)) {
                if ((popup == null || !popup!!.isShowing) && HintAudioGainManager.shouldShowHintGainDialog()) {
                    HintAudioGainManager.appendHintTimestamp()
                    val timestamp = HintBoostVolumePopup(view.context,
                        onDismissed)
                    // A y offset of minus the view's height lifts the popup so that it starts at
                    // the anchor's top edge instead of below it.
                    timestamp.showAsDropDown(view, 0, -view.height)
                    // The popup closes itself after 5 seconds; calling dismiss on a PopupWindow
                    // that is no longer showing does nothing.
                    view.postDelayed({ timestamp.dismiss() }, 5000)
                    popup = timestamp
                }
            }
        }
    }
}
