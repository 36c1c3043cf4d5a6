/*
 * Resolves a color resource id through ContextCompat; ContextColors is another name for it.
 */
package app.compat

import android.content.Context
import androidx.core.content.ContextCompat

object ColorResolver {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}

typealias ContextColors = ColorResolver
