/*
 * Pairs a typeface with the byte buffer holding its metadata.
 */
package app.emojimetadata

import android.graphics.Typeface
import java.nio.ByteBuffer

class EmojiMetadata(val typeface: Typeface, val metadata: ByteBuffer)
