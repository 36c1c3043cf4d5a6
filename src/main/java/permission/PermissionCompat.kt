/*
 * Forwards to ActivityCompat to ask whether a permission rationale should be shown.
 */
package permission

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionCompat {
    fun shouldShowRationale(activity: Activity, permission: String) =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
