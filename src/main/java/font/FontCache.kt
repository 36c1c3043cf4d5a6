/*
 * Loads a font resource through ResourcesCompat.getFont and keeps no cache of its own.
 */
package font

import android.content.Context
import androidx.core.content.res.ResourcesCompat

object FontCache {
    fun get(fontRes: Int, context: Context) = ResourcesCompat.getFont(context, fontRes)
}
