/*
 * Returns the navigation bar height by delegating to app.media2.AppUtils.
 */
package system

object NavigationBarHelper {
    fun getHeight() = app.media2.AppUtils.getNavigationBarHeight()
}
