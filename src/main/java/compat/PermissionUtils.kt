/*
 * Static helpers for app ops: they map a permission to its op name, fetch a typed system service,
 * and note a proxy op.
 */
package compat

import android.app.AppOpsManager
import android.content.Context
import androidx.core.content.ContextCompat

object PermissionUtils {
    @JvmStatic fun opForPermission(permission: String): String? = AppOpsManager.permissionToOp(permission)
    @JvmStatic fun <T> getSystemService(context: Context, cls: Class<T>): T? = ContextCompat.getSystemService(context, cls)
    /**
     * A null manager gives MODE_IGNORED without making any call.
     */
    @JvmStatic fun checkOp(manager: AppOpsManager?, op: String, packageName: String): Int =
        manager?.noteProxyOpNoThrow(op, packageName) ?: AppOpsManager.MODE_IGNORED
}
