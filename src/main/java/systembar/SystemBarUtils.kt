package systembar

import android.app.Activity
import android.graphics.Color
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat

object SystemBarUtils {
    /** A transparent status bar that the window draws behind. */
    @JvmStatic
    fun setup(activity: Activity) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Dark status and navigation bar icons on a light theme. */
    @JvmStatic
    fun setLightBars(window: Window, light: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = light
            isAppearanceLightNavigationBars = light
        }
    }
}
