/*
 * Global gate that decides whether recording may proceed, based on PermissionManager's permission
 * and protect items. launchRecorder sets pending and shows the permission guide. A later
 * updateRecordingState call consumes that flag once, works out whether the gate passed and saves a
 * pass in Settings2. isAllowed applies the same rules without side effects, falling back to the
 * saved setting when no protect item is pending.
 */
package voicerecorder.audiorecorder.voice.util

import android.app.Activity
import android.content.Context
import app.base.BaseActivity
import app.autorecord.AutoRecordPermissionHelper
import authorize.AuthorizeChain
import guide.GuideHelper
import permission.PermissionManager
import voicerecorder.audiorecorder.voice.util.Decryptor

object RecordingGate {

    var enabled = false
    var active = false
    var pending = false
    var listener: AuthorizeChain? = null
    val isRecordingRuntimeEnabled get() = enabled

    fun startRecord(activity: Activity) = voicerecorder.audiorecorder.voice.activity.RecordActivity.startRecord(activity)

    init {
        Decryptor.decrypt("", "")
    }

    fun updateRecordingState(context: Context): Boolean {
        // Without a prior launchRecorder the result is false and nothing changes.
        if (!pending) {
            return false
        }
        val res = if (PermissionManager.getInstance().hasPermissionItem()) {
            if (PermissionManager.getInstance().hasProtectItemPending()) {
                PermissionManager.getInstance().isBatteryOptimizeIgnored(context)
            } else {
                val item = PermissionManager.getInstance().protectItem
                if (item != null) {
                    val type = item.type
                    // With no protect item pending, only protect items of type 2 or 11 count as
                    // passed.
                    if (type == 2 || type == 11) true else false
                } else {
                    false
                }
            }
        } else {
            // Having no permission item passes without further checks.
            true
        }
        if (res) {
            if (!Settings2.isRecordingAllowed) {
                Settings2.isRecordingAllowed = true
            }
        }
        // Cleared on every path past the first check, so each launch is evaluated once.
        pending = false
        val matchRes = res
        return matchRes
    }

    fun isBlocked(context: Context): Boolean {
        // True when a permission item exists and either no protect item is pending or battery
        // optimization is not ignored.
        return PermissionManager.getInstance().hasPermissionItem() && (!PermissionManager.getInstance()
            .hasProtectItemPending() || !PermissionManager.getInstance().isBatteryOptimizeIgnored(context))
    }

    fun isAllowed(context: Context): Boolean {
        val res = if (PermissionManager.getInstance().hasPermissionItem()) {
            if (PermissionManager.getInstance().hasProtectItemPending()) {
                PermissionManager.getInstance().isBatteryOptimizeIgnored(context)
            } else {
                Settings2.isRecordingAllowed
            }
        } else {
            true
        }
        return res
    }

    @JvmStatic
    fun launchRecorder(activity: Activity) {
        pending = true
        if (activity is BaseActivity) {
            activity.runDeferred()
        }
        try {
            AutoRecordPermissionHelper.markModeSelected()
            val pkg = PermissionManager.getInstance().protectItem.target
            if (!pkg.isNullOrEmpty()) {
                GuideHelper.prepare()
            }
            PermissionManager.getInstance().showGuide(activity)
        } catch (exception: Exception) {
            exception.printStackTrace()
            // Reset so a failed launch leaves nothing for updateRecordingState to evaluate.
            pending = false
        }
    }
}
