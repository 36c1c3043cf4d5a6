/*
 * Checks the battery-optimization exemption. isGranted needs PowerManager to report the package as
 * ignoring optimizations, and a missing service counts as not granted. isAvailable tests whether a
 * settings screen answers the exemption intent. KeepAliveState's two checks derive from isGranted.
 * isRestricted reports background restriction only from Android 9 (API 28). The requested and
 * enabled flags live in memory only.
 */
package voicerecorder.audiorecorder.voice.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import voicerecorder.audiorecorder.voice.App

typealias KeepAliveHelper = KeepAliveChecker

object KeepAliveChecker {
    var requested = false
    fun isGranted(context: Context) =
        context.getSystemService(PowerManager::class.java)?.isIgnoringBatteryOptimizations(context.packageName) == true
    fun isAvailable(context: Context) =
        Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).resolveActivity(context.packageManager) != null
}

object KeepAliveSettings {
    fun isRestricted() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
        App.instance.getSystemService(ActivityManager::class.java)?.isBackgroundRestricted == true
}

object KeepAliveState {
    var enabled = false
    fun isBlocked(context: Context) = !KeepAliveChecker.isGranted(context)
    fun updateRecordingState(context: Context) = KeepAliveChecker.isGranted(context)
}
