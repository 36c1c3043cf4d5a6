package windowstyle

import android.view.Window
import androidx.core.view.WindowCompat

object WindowStyleUtil {
    /** Dark bar icons on a light theme, light ones on a dark theme. */
    fun setLightMode(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = light
            isAppearanceLightNavigationBars = light
        }
    }
}
