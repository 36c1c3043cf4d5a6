/*
 * Converts a dimension resource id to whole pixels through the given context's resources.
 */
package app.resources

import android.content.Context

object DimenUtils {
    @JvmStatic
    fun resolveDimen(a: String, b: String, context: Context, same: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)
}
