/*
 * Forwards font lookups unchanged to font.FontCache.get.
 */
package fonts

import android.content.Context

object FontCache {
    fun getFont(fontRes: Int, context: Context) = font.FontCache.get(fontRes, context)
}
