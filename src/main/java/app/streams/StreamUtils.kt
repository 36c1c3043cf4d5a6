/*
 * Copies input to output and returns the byte count; neither stream is closed.
 */
package app.streams

import java.io.InputStream
import java.io.OutputStream

object StreamUtils {
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Long = input.copyTo(output)
}
