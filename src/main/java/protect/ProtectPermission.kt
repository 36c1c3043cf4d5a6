package protect

import android.content.Context
import android.os.PowerManager

/** Whether the system lets the recorder run in the background (battery optimisation). */
class ProtectPermission private constructor() {
    /** No protection was granted by default. */
    fun isDefaultProtectPermission() = false

    fun isGotProtectPermissionFromApi(context: Context): Boolean {
        val manager = context.getSystemService(PowerManager::class.java) ?: return false
        return manager.isIgnoringBatteryOptimizations(context.packageName)
    }

    companion object {
        private val instance = ProtectPermission()

        @JvmStatic
        fun getInstance() = instance
    }
}
