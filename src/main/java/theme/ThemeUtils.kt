package theme

import android.content.Context
import android.content.res.Configuration

object ThemeUtils {
    /**
     * Masks uiMode to its night bits; only an explicit not-night value counts as light, so
     * undefined reads as dark.
     */
    @JvmStatic
    fun isLightMode(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO
}
