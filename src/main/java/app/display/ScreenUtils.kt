/*
 * Reads screen width, height and status bar height from system resources.
 */
package app.display

import android.content.res.Resources

object ScreenUtils {
    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(): Int = Resources.getSystem().run {
        // An identifier of 0 means the system has no such dimen, so 0 is returned.
        getIdentifier("status_bar_height", "dimen", "android").let { if (it > 0) getDimensionPixelSize(it) else 0 }
    }
}
