/*
 * Screen size helpers. The status bar height and the screen width and height come from DeviceInfo
 * with the app context. contentHeight resolves the theme's action bar size to pixels. isTablet
 * treats a smallest width of 600 dp or more as a tablet.
 */
package display

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.DeviceInfo

object StatusBarUtils {
    fun getStatusBarHeight() = DeviceInfo.getStatusBarHeight(App.instance)
}

object ScreenInfo {
    fun width() = DeviceInfo.getScreenWidth(App.instance)
}

object DisplayUtils {
    fun screenWidth() = DeviceInfo.getScreenWidth(App.instance)
    fun screenHeight() = DeviceInfo.getScreenHeight(App.instance)

    fun contentHeight(activity: Activity): Int {
        val value = TypedValue()
        // A theme without an action bar size gives 0 rather than an unresolved value.
        if (!activity.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, activity.resources.displayMetrics)
    }

    fun isTablet() = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
