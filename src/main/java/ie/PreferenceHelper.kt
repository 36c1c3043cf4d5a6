/*
 * Android version checks.
 */
package ie

import android.os.Build

object PreferenceHelper {
    /**
     * Foreground mode is tied only to the API level: true from Android 8.0 (API 26) on.
     */
    @JvmStatic
    fun isForegroundEnabled(): Boolean = isAtLeastO()

    @JvmStatic
    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * True from Android 10 (API 29) on.
     */
    @JvmStatic
    fun isAtLeastQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
