/*
 * API-level checks: the Q variants need Android 10 (API 29) or later, and the T variants need
 * Android 13 (API 33) or later.
 */
package voicerecorder.audiorecorder.voice.util

import android.os.Build

typealias SdkUtil = SdkUtils
typealias Versions = SdkUtils

object SdkUtils {
    fun isAtLeastQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    fun isAtLeastT() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    fun isTiramisuOrAbove() = isAtLeastT()
    fun isQ() = isAtLeastQ()
    fun isT() = isAtLeastT()
}
