package screen

import app.base.BaseActivity
import androidx.core.content.ContextCompat

/** Gives the screen's status bar the activity's colour. */
object ScreenHelper {
    fun apply(activity: BaseActivity) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, activity.statusBarColor())
    }
}
