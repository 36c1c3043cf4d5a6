/*
 * Looks up a color by resource id through ContextCompat, from static code.
 */
package compat

import android.content.Context
import androidx.core.content.ContextCompat

object Utils {
    @JvmStatic
    fun getColor(context: Context, id: Int) = ContextCompat.getColor(context, id)
}
