/*
 * Static entry point that runs AppUtils' setTintedDrawable extension on the image view, for Java
 * callers.
 */
package app.tint

import android.content.Context
import android.widget.ImageView
import permission.AppUtils

object ViewTint {
    @JvmStatic
    fun setTintedDrawable(view: ImageView, context: Context, drawableRes: Int, colorRes: Int) = with(AppUtils) { view.setTintedDrawable(context, drawableRes, colorRes) }
}
