/*
 * Gives system bar heights: navigation from app.media2.AppUtils, status from the platform's
 * status_bar_height dimension.
 */
package systembar

import android.content.res.Resources

object SystemBars {
    fun navigationBarHeight() = app.media2.AppUtils.getNavigationBarHeight()
    @JvmStatic
    fun statusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is absent, so the status bar height then falls
        // back to 0 pixels.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
