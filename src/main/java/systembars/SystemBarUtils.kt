/*
 * Makes an activity's status bar transparent, and switches the navigation bar icons to dark (when
 * light is true) or light through the window's insets controller.
 */
package systembars

import android.app.Activity
import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

object SystemBarUtils {
    fun setup(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun setLightNavigationBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = light
    }
}
