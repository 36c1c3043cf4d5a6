/*
 * Runs one of two actions on a PlayActivity, chosen by kind. Kind 0 opens the record "more" dialog
 * for the current audio, gated by a shared 500 ms tap timer. Any other kind clears the
 * pending-refresh flag and refreshes the view model when keep-screen-on is enabled.
 */
package app.dispatch

import android.os.SystemClock
import androidx.core.os.bundleOf
import app.click.ClickGate
import app.dialog.RecordMoreDialog
import app.text.StringTable
import voicerecorder.audiorecorder.voice.play.PlayActivity
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.isKeepScreenOnSettingEnabled

class PlayActionTask(
    val activity: PlayActivity,
    val kind: Int,
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val this1 = activity
                val time = SystemClock.elapsedRealtime()
                // Ignore taps that come within 500 ms of the previous one
                if (time - ClickGate.lastTime < 500L) {
                    LogUtils2.logInfo(StringTable.get("", ""))
                } else {
                    // The timestamp is stored even when no audio is loaded, so a further tap
                    // within 500 ms is still ignored.
                    ClickGate.lastTime = time
                    this1.viewModel()
                    EventLogger2.logAppEvent("Playing", "More")
                    val getRecordInfo = this1.viewModel().audio
                    // With no audio the dialog is not shown and moreMenuOpened stays unchanged.
                    getRecordInfo?.let {
                        val handler = PlayMenuHandler(this1, getRecordInfo)
                        RecordMoreDialog()
                            .apply {
                                arguments = bundleOf(
                                    StringTable.get("", "") to getRecordInfo
                                )
                                listener = handler
                                onDismissListener = RecordMoreAction(this1, 0)

                                val currentContext = this1.supportFragmentManager
                                show(currentContext, "more")
                            }
                        this1.moreMenuOpened = true
                    } } }
            else -> {
                val output = activity
                // The flag is cleared whether or not the refresh runs.
                output.refreshPending = false
                if (output.isKeepScreenOnSettingEnabled()) {
                    output.viewModel().refresh(output, true)
                } }
        }
        return Unit
    }
}
