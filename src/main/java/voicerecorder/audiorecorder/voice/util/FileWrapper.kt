/*
 * Pairs a possibly null file with a tag and deletes that file on close if it still exists, so a
 * use block removes a temporary file.
 */
package voicerecorder.audiorecorder.voice.util

import java.io.Closeable
import java.io.File

class FileWrapper(
    val file: File?,
    val tag: String
) : Closeable {
    override fun close() {
        file?.let {
            if (!it.exists()) return
            val s2 = "FileWrapper delete temp file: " + it.absolutePath
            LogUtils2.log(s2)
            it.delete()
        }
    }
}
