/*
 * Handles a click by opening one of three dialogs, chosen by mode. Each dialog is given a callback
 * object before it is shown. Mode 0 sets the factory of an audio internal guide dialog, mode 1
 * sets the onDestroyAction of a compress loading dialog, and any other mode sets the
 * onDismissCallback of a BGM trim hint dialog. The callback is assigned before showDialog, so it
 * is already in place when the dialog starts. The dialog is then shown on the host activity's
 * support fragment manager under a tag from TagHelper.
 */
package ad.settings

import compat.ActivityInstance
import android.view.View
import app.background.BgmTrimHintDialog
import callbacks.ActionProvider25
import callbacks.OnDismissListener17
import app.dialog.AudioInternalGuideDialog
import app.dialog.CompressLoadingDialog
import dispatch.AppStartupExecutor27
import helpers.TagHelper

/** Opens one of the host's dialogs with its callback, picked by [mode]. */
class FragmentLaunchListener(
    val host: SettingsDialogFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val callback = OnDismissListener17(17)
                val dialog = AudioInternalGuideDialog()
                dialog.factory = callback
                val fm = (host.hostActivity() as ActivityInstance).supportFragmentManager
                val tag = TagHelper.buildAndPrefix("", "", fm, "", "")
                dialog.showDialog(fm, tag)
            }
            1 -> {
                val callback = ActionProvider25(25)
                val dialog = CompressLoadingDialog()
                dialog.onDestroyAction = callback
                val fm = (host.hostActivity() as ActivityInstance).supportFragmentManager
                val tag = TagHelper.buildAndPrefix("", "", fm, "", "")
                dialog.showDialog(fm, tag)
            }
            else -> {
                val callback = AppStartupExecutor27(27)
                val dialog = BgmTrimHintDialog()
                dialog.onDismissCallback = callback
                val fm = (host.hostActivity() as ActivityInstance).supportFragmentManager
                val tag = TagHelper.buildAndPrefix("", "", fm, "", "")
                dialog.showDialog(fm, tag)
            }
        }
    }
}
