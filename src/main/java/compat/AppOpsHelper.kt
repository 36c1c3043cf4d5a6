/*
 * Null-tolerant wrappers over AppOpsManager for looking up the service, checking an op and reading
 * the op package name.
 */
package compat

import android.app.AppOpsManager
import android.content.Context

object AppOpsHelper {
    @JvmStatic fun getAppOpsManager(context: Context): AppOpsManager? = context.getSystemService(AppOpsManager::class.java)
    /**
     * A null manager reports MODE_IGNORED instead of failing.
     */
    @JvmStatic fun checkOpNoThrow(manager: AppOpsManager?, op: String, uid: Int, packageName: String): Int =
        manager?.checkOpNoThrow(op, uid, packageName) ?: AppOpsManager.MODE_IGNORED
    @JvmStatic fun getPackageName(context: Context): String = context.opPackageName
}
