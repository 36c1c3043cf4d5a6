/*
 * Handles a click by opening one of three dialogs through the host activity's support fragment
 * manager, chosen by mode. Mode 0 opens a boost-volume hint dialog. Mode 1 opens a merge-failed
 * dialog created with 0, where DialogShowListener creates the same dialog with 1. Any other mode
 * opens a BGM chunk loading dialog with a dispatcher as its callback.
 */
package ad.settings

import compat.ActivityInstance
import android.view.View
import app.background.BgmChunkLoadingDialog
import app.dialog.HintBoostVolumeDialog
import app.dialog.MergeFailedDialog
import app.dispatch.FunctionDispatcher
import helpers.TagHelper

/** Opens one of the host's dialogs, picked by [mode]. */
class FragmentShowListener(
    val host: SettingsDialogFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val dialog = HintBoostVolumeDialog()
                val fm = (host.hostActivity() as ActivityInstance).supportFragmentManager
                val tag = TagHelper.buildAndPrefix("", "", fm, "", "")
                dialog.showDialog(fm, tag)
            }
            1 -> {
                val dialog = MergeFailedDialog.Companion.newInstance(0)
                val fm = (host.hostActivity() as ActivityInstance).supportFragmentManager
                val tag = TagHelper.buildAndPrefix("", "", fm, "", "")
                dialog.showDialog(fm, tag)
            }
            else -> {
                val dispatcher = FunctionDispatcher(26)
                val dialog = BgmChunkLoadingDialog()
                // The dispatcher is cast to the dialog's receiver-lambda type so it can be stored
                // as the dialog's callback.
                dialog.callback = dispatcher as BgmChunkLoadingDialog.() -> Unit
                val fm = (host.hostActivity() as ActivityInstance).supportFragmentManager
                val tag = TagHelper.buildAndPrefix("", "", fm, "", "")
                dialog.showDialog(fm, tag)
            }
        }
    }
}
