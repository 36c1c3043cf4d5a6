package dimension

import android.content.Context

object DimensionHelper {
    /** The first two arguments are hidden log texts, the third the caller's context. */
    fun getPixelSize(tag: String, message: String, caller: Context, context: Context, dimenRes: Int) =
        context.resources.getDimensionPixelSize(dimenRes)
}
