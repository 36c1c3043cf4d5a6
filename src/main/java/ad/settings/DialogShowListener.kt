/*
 * Handles a click by showing one of four pieces of UI, chosen by mode. Mode 0 shows a boost-volume
 * hint popup anchored to the host's view. Mode 1 shows a merge-failed dialog created with 1, and
 * mode 2 shows a merge-save dialog. Any other mode shows a BGM save-failed dialog. Each dialog
 * branch shows through the host activity's support fragment manager, using a tag built by
 * TagHelper.
 */
package ad.settings

import compat.ActivityInstance
import android.view.View
import callbacks.ContextSupplier22
import app.dialog.MergeFailedDialog
import app.dialog.MergeSaveDialog
import helpers.TagHelper
import app.popup.HintBoostVolumePopup
import strings.StringLookup
import voicerecorder.audiorecorder.voice.bgm.BgmSaveFailedDialog

/** Shows one of the host's popups or dialogs, picked by [mode]. */
class DialogShowListener(
    val host: SettingsDialogFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val popup = HintBoostVolumePopup(
                    host.requireContext(),
                    ContextSupplier22(22))
                // The popup gets a fixed height of 420 pixels. The -100 y offset raises it 100
                // pixels from the anchor's bottom edge, so the popup overlaps the lower part of
                // host.view instead of sitting fully below it.
                popup.height = 420
                popup.showAsDropDown(host.view, 0, -100)
            }
            1 -> {
                val dialog = MergeFailedDialog.Companion.newInstance(1)
                val fm = (host.hostActivity() as ActivityInstance).supportFragmentManager
                val tag = TagHelper.buildAndPrefix("", "", fm, "", "")
                dialog.showDialog(fm, tag)
            }
            2 -> {
                val dialog = MergeSaveDialog.Companion.newInstance(
                    StringLookup.decode("", ""),
                    AppUtils())
                val fm = (host.hostActivity() as ActivityInstance).supportFragmentManager
                val tag = TagHelper.buildAndPrefix("", "", fm, "", "")
                dialog.showDialog(fm, tag)
            }
            else -> {
                val dialog = BgmSaveFailedDialog.Companion.newInstance(0)
                val fm = (host.hostActivity() as ActivityInstance).supportFragmentManager
                val tag = TagHelper.buildAndPrefix("", "", fm, "", "")
                dialog.showDialog(fm, tag)
            }
        }
    }
}
