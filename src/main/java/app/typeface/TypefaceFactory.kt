/*
 * Creates a typeface from resolved font infos through TypefaceCompat with no cancellation signal,
 * through one Impl instance exposed as a Java field.
 */
package app.typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

object TypefaceFactory {
    class Impl {
        fun createFromFontInfo(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
            TypefaceCompat.createFromFontInfo(context, null, fonts, style)
    }

    @JvmField val impl = Impl()
}
