package app.tint

import android.content.Context
import android.view.View
import android.widget.ImageView
import f.AppUtils

object ViewTint {
    @JvmStatic
    fun setTintedDrawable(view: ImageView, context: Context, drawableRes: Int, colorRes: Int) = with(AppUtils) { view.setTintedDrawable(context, drawableRes, colorRes) }
}

fun setBackgroundTint(colorRes: Int, view: View) = with(AppUtils) { view.setBackgroundTint(colorRes) }

fun ImageView.tintImage(context: Context, colorRes: Int) = with(AppUtils) { tintImage(context, colorRes) }
