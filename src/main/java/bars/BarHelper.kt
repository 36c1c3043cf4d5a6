package bars

import app.base.BaseActivity
import androidx.core.content.ContextCompat

/** Gives the screen's navigation bar the activity's colour. */
object BarHelper {
    fun apply(activity: BaseActivity) {
        activity.window.navigationBarColor = ContextCompat.getColor(activity, activity.statusBarColor())
    }
}
