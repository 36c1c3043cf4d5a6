/*
 * Handles a result from the settings screen as a function object, with `kind` choosing how the
 * argument is read. The four cases cover a source choice, a permission grant, a quality choice and
 * a format choice. The argument is cast without a check, so a value of the wrong type throws.
 */
package app.callbacks2

import app.settings.FormatChangeAction
import app.settings.SingleSourceKey
import app.recording.model.DialogData
import strings.StringCipher
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.SettingsActivity
import voicerecorder.audiorecorder.voice.util.EventLogger2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.Settings2

class SettingsCallback(
    private val activity: SettingsActivity,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val item = arg as DialogData
                // Item 2 is refused with a toast while Settings2 is enabled. Any other item, or
                // item 2 while it is disabled, is dispatched to the view model.
                if (item.itemId == 2 && Settings2.isEnabled()) {
                    RecorderUtils.showIconToast(
                        activity.getString(R.string.cpn_tool), R.drawable.ic_notice_white, 0,
                        22, false, false
                    )
                } else activity.viewModel.dispatch(SingleSourceKey(item))
            }

            1 -> {
                val granted = arg as Boolean
                // A denial does nothing. A grant logs an event and then requests the permission
                // with code 606, which the activity's result handling has to match.
                if (granted) {
                    EventLogger2.logAppEvent(
                        StringCipher.decode("", ""),
                        StringCipher.decode("", "")
                    )
                    RecorderUtils.requestPermission(
                        activity,
                        StringCipher.decode("", ""),
                        606
                    )
                }
            }

            2 -> {
                val item = arg as DialogData
                // The quality id is stored before the subtitle label is updated from the item's
                // description.
                Settings2.currentQuality = item.itemId
                activity.binding?.tvSubtitleFilename?.text = item.desc
            }

            else -> {
                val item = arg as DialogData
                activity.viewModel.dispatch(FormatChangeAction(item.itemId))
            }
        }
    }
}
