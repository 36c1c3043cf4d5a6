package app.dispatch

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.compress.FeatureGate as ShareSettings
import voicerecorder.audiorecorder.voice.play.PlayActivity

/** Dismiss listeners of the dialogs PlayMenuHandler opens: each clears the flag set when its dialog was shown. */
class DialogClosedAction(private val activity: PlayActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) activity.noiseSpaceDialogShowing = false
        else { activity.ringtonePermissionAsked = false; activity.permissionSheet = null }
    }
}

class SheetDismissAction(private val activity: PlayActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) activity.restoreDialogShowing = false else activity.detailDialogShowing = false
    }
}

class DeleteDismissAction(private val activity: PlayActivity, private val kind: Int) : () -> Unit {
    override fun invoke() { activity.deleteDialogShowing = false }
}

class DialogHiddenAction(private val activity: PlayActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 3) activity.voiceChangeSpaceDialogShowing = false else activity.shareDialogShowing = false
    }
}

class DismissAction(private val activity: PlayActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) activity.renameDialogShowing = false else activity.shareDialogShowing = false
    }
}

/** Restore, rename, tag and trim results reload the edited recording, as PlayActivityHandler kind 2 does. */
class RestoreAction(private val activity: PlayActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(done: Boolean) = PlayActivityHandler(activity, 2).invoke(done)
}

class RenameAction(private val activity: PlayActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) = PlayActivityHandler(activity, 2).invoke(true)
}

class TagAction(private val activity: PlayActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) = PlayActivityHandler(activity, 2).invoke(true)
}

class TrimResultAction(private val activity: PlayActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(done: Boolean) = PlayActivityHandler(activity, 2).invoke(done)
}

/** Ringtone needs the write-settings permission: the confirm button opens its system page. */
class PermissionAction(private val activity: PlayActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (!confirmed) return
        try {
            activity.startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

class DriveLinkAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

class DriveLinkDismissAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** Result of the compress guide shown before sharing: compress, or go on with the option as ActionReducer does. */
class ShareOptionAction(private val kind: Int, private val handler: app.dialog.RecordMoreDialog.RecordMoreListener, private val option: ShareSettings.ShareOption) : (Boolean) -> Unit {
    override fun invoke(compress: Boolean) {
        if (compress) return handler.onCompress()
        when (option) {
            ShareSettings.ShareOption.SHARE_LINK -> handler.onShareLinkFailed()
            ShareSettings.ShareOption.BACKUP -> handler.onBackupFailed()
            else -> handler.onShareFailed()
        }
    }
}
