package app.display

import android.content.res.Resources

object ScreenUtils {
    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
