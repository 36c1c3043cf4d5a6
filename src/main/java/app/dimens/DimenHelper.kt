/*
 * Looks up a dimension resource as pixel size through context's resources.
 */
package app.dimens

import android.content.Context

object DimenHelper {
    @JvmStatic
    fun pixelSize(a: String, b: String, context: Context, same: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)
}
