package util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.InputStream

object FileUtils {
    // Copies the stream into the file.
    @JvmStatic
    fun writeStream(file: File?, input: InputStream?) {
        if (file == null || input == null) return
        file.outputStream().use { input.copyTo(it) }
    }

    // The file behind a file:// uri, or the path the media store gives for a content uri.
    @JvmStatic
    fun getFileFromUri(context: Context, uri: Uri): File? {
        if (uri.scheme == "file") return uri.path?.let { File(it) }
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)?.let { p -> File(p) }
        }
        return null
    }
}
