/*
 * Returns the pixel size of dimension resId from resContext's resources.
 */
package A2

import android.content.Context

object j_2 {
    @JvmStatic
    fun b(a: String, b: String, context: Context, resContext: Context, resId: Int) = resContext.resources.getDimensionPixelSize(resId)
}
