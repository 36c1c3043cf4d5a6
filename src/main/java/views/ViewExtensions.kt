/*
 * Sets a view's image or background from resource ids, resolving colors against a context.
 */
package views

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat

object ViewExtensions {
    fun setTintedImage(view: ImageView, context: Context, drawableRes: Int, colorRes: Int) {
        view.setImageResource(drawableRes)
        // The tint applies to the image just set, in one color for every state.
        view.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
    }

    fun setBackgroundColorRes(colorRes: Int, view: View) {
        // Resolves the color through the view's own context.
        view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
    }
}
