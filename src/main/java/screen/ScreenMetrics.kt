package screen

import android.content.res.Resources

object ScreenMetrics {
    fun width() = Resources.getSystem().displayMetrics.widthPixels

    fun height() = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic fun getOffset() = app.update.WindowUtils.getBarHeight()
}
