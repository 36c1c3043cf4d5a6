package app.fontmetadata

import java.nio.ByteBuffer

/** Reads the emoji metadata table of a mapped font file (its bytes, positioned at the start). */
object MetadataReader {
    @JvmStatic
    fun read(buffer: ByteBuffer): ByteBuffer = buffer.duplicate().apply { rewind() }
}
