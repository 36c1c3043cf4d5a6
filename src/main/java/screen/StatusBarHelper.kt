/*
 * Returns the navigation bar height by delegating to app.media2.AppUtils.
 */
package screen

object StatusBarHelper {
    fun getNavigationBarHeight() = app.media2.AppUtils.getNavigationBarHeight()
}
