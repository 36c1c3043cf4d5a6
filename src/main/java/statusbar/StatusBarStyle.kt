/*
 * Applies the transparent status bar setup from systembars.SystemBarUtils to an activity.
 */
package statusbar

import android.app.Activity
import systembars.SystemBarUtils

object StatusBarStyle {
    fun apply(activity: Activity) = SystemBarUtils.setup(activity)
}
