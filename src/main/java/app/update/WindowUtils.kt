/*
 * Reads the system navigation bar height from framework resources, and sets whether the window's
 * decor fits the system windows.
 */
package app.update

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.Window
import androidx.core.view.WindowCompat

object WindowUtils {
    @SuppressLint("DiscouragedApi")
    fun getBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        // An unknown resource name gives id 0, so the height is reported as 0.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    fun setFullscreen(window: Window, fitsSystemWindows: Boolean) =
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows)
}
