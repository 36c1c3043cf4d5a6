/*
 * Small suspend jobs and an ad callback used around the recording screen. CreateJob writes one log
 * entry when invoked. DropdownJob shows the record popup under its anchor only while the activity
 * is not finishing and the anchor is attached to a window.
 */
package voicerecorder.audiorecorder.voice.activity

import adcallback.AdCallback
import android.view.View
import decoder.StringDecoder
import kotlinx.coroutines.CoroutineScope
import popups.RecordMorePopup
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class CreateJob(private val kind: Int, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppLogger.log(StringDecoder.decode("", ""))
    }
}

class DropdownJob(
    private val anchor: View,
    private val activity: RecordActivity,
    private val popup: RecordMorePopup,
    private val direction: Int,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!activity.isFinishing && anchor.isAttachedToWindow) {
            // The sideways offset is direction times dp_8 in pixels. Example: -1 shifts left by
            // that amount, 1 shifts right, and 0 aligns with the anchor.
            popup.showAsDropDown(anchor, direction * RecorderUtils.dimenPx(R.dimen.dp_8, activity), 0)
        }
    }
}

class RecordAdCallback(kind: Int) : AdCallback(kind)
