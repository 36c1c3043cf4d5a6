/*
 * Memory-maps the font file behind a URI through TypefaceCompatUtil without a cancellation signal,
 * giving a nullable buffer.
 */
package app.typeface

import android.content.Context
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.ByteBuffer

object FontFileMapper {
    @JvmStatic
    fun mapFontFile(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
}
