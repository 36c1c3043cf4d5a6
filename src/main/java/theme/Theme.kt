package theme

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import permission.AppUtils

fun isLightMode(context: Context): Boolean = AppUtils.isLightMode(context)

/** The app's day/night setting (AppCompatDelegate night modes: 1 day, 2 night, -1 follow the system). */
object Recorder {
    @JvmStatic
    fun setMode(mode: Int) = AppCompatDelegate.setDefaultNightMode(mode)
}
