package display

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue

object DisplayUtils {
    fun contentHeight(activity: Activity): Int {
        val value = TypedValue()
        if (!activity.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, activity.resources.displayMetrics)
    }

    fun isTablet() = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
