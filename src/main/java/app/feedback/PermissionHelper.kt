package app.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import permission.PermissionCompat

object PermissionHelper {
    // A permission refused for good can only be granted in the app's system settings.
    @JvmStatic
    fun handleDenied(activity: Activity?, permission: String) {
        if (activity == null || PermissionCompat.shouldShowRationale(activity, permission)) return
        try {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
