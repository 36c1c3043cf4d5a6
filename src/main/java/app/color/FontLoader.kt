/*
 * Loads a font resource by id through ResourcesCompat; getFont, loadTypeface and loadFont all
 * delegate to load.
 */
package app.color

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    @JvmStatic
    fun load(id: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, id)

    fun getFont(id: Int, context: Context) = load(id, context)

    fun loadTypeface(id: Int, context: Context) = load(id, context)

    fun loadFont(id: Int, context: Context) = load(id, context)
}
