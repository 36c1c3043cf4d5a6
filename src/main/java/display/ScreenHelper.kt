package display

import android.app.Activity
import androidx.core.view.WindowCompat

object ScreenHelper {
    /** Lets the window draw behind the system bars (insets are applied by the screen). */
    fun dismissAll(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, false)
}
