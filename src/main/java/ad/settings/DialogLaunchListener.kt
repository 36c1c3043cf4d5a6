/*
 * Handles a click by opening one of three dialogs, chosen by the constructor's mode. Mode 0 shows
 * a screen-record permission dialog. Mode 1 moves the host's share option forward one step and
 * opens a compress guide dialog that carries the new option. Any other mode shows an SD card
 * status dialog. Each branch casts the host's activity to ActivityInstance, so the host must be
 * attached at click time.
 */
package ad.settings

import compat.ActivityInstance
import android.os.Bundle
import android.view.View
import app.compress.FeatureGate
import core.IllegalBranchException
import app.dialog.CompressGuideDialog
import app.dialog.ScreenRecordPermissionDialog
import app.dialog.SdCardStatusDialog
import dispatch.ChangeListenerDispatcher
import helpers.TagHelper
import strings.StringLookup

/** Opens one of the host's dialogs, picked by [mode]. */
class DialogLaunchListener(
    val host: SettingsDialogFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val dialog = ScreenRecordPermissionDialog(
                    onResult = null
                )
                val fm = (host.hostActivity() as ActivityInstance).supportFragmentManager
                val tag = TagHelper.buildAndPrefix("", "", fm, "", "")
                dialog.showDialog(fm, tag)
            }
            1 -> {
                val currentOption = host.mode
                // Cycle to the next share option
                val nextMode = when (currentOption) {
                    // The options cycle SHARE → SHARE_LINK → BACKUP → SHARE. Any other option
                    // throws IllegalBranchException instead of falling back to a default.
                    FeatureGate.ShareOption.SHARE -> FeatureGate.ShareOption.SHARE_LINK
                    FeatureGate.ShareOption.SHARE_LINK -> FeatureGate.ShareOption.BACKUP
                    FeatureGate.ShareOption.BACKUP -> FeatureGate.ShareOption.SHARE
                    else -> throw IllegalBranchException(0)
                }
                // The new option is stored on the host before the dialog is built, so the next
                // click starts from it. For example, if BACKUP is stored here, the next click
                // opens the guide with SHARE.
                host.mode = nextMode
                val callback = ChangeListenerDispatcher(20)
                val dialog = CompressGuideDialog()
                val args = Bundle()
                // The option is passed as its enum ordinal, so reordering the ShareOption entries
                // changes the number the dialog receives.
                args.putInt(StringLookup.decode("", ""), nextMode.ordinal)
                dialog.arguments = args
                dialog.onResult = callback
                val fm = (host.hostActivity() as ActivityInstance).supportFragmentManager
                val tag = TagHelper.buildAndPrefix("", "", fm, "", "")
                dialog.showDialog(fm, tag)
            }
            else -> {
                val dialog = SdCardStatusDialog()
                val fm = (host.hostActivity() as ActivityInstance).supportFragmentManager
                val tag = TagHelper.buildAndPrefix("", "", fm, "", "")
                dialog.showDialog(fm, tag)
            }
        }
    }
}
