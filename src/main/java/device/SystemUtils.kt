package device

import android.content.Context
import android.content.res.Configuration
import android.os.Build

object SystemUtils {
    /** A large screen (foldable opened or tablet) held in portrait. */
    @JvmStatic
    fun isPortraitFold(context: Context): Boolean {
        val config = context.resources.configuration
        return config.smallestScreenWidthDp >= 600 && config.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /** Devices on which the storage scan at start is skipped (Android 11+: scoped storage). */
    @JvmStatic
    fun isRestricted(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
