/*
 * Status bar height lookups delegating to DeviceInfo; height() uses the application instance and
 * returns a Float.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import voicerecorder.audiorecorder.voice.App

object StatusBarUtils {
    @JvmStatic fun getStatusBarHeight(context: Context?) = DeviceInfo.getStatusBarHeight(context)
    @JvmStatic fun height() = getStatusBarHeight(App.instance).toFloat()
}
