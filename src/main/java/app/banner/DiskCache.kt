/*
 * On-disk media cache in a folder under the app cache. open creates the folder, fileFor names
 * entries by URL hash, save writes a stream to the entry, and trim deletes files older than a
 * week.
 */
package app.banner

import android.content.Context
import java.io.File
import java.io.InputStream

class DiskCache(private val dir: File) {
    /**
     * The file name is the URL's hash as an unsigned decimal plus the extension; for example, hash
     * -1 gives 4294967295.mp4. URLs with equal hashes share one file.
     */
    fun fileFor(url: String, ext: String) = File(dir, url.hashCode().toUInt().toString() + ext)

    fun trim() {
        val files = dir.listFiles() ?: return
        val old = System.currentTimeMillis() - 7 * 24 * 3600_000L
        files.filter { it.lastModified() < old }.forEach { it.delete() }
    }

    fun save(input: InputStream, url: String): File? {
        val f = fileFor(url, ".mp4")
        return try {
            f.also { f.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            f.delete()
            null
        }
    }

    companion object {
        fun open(context: Context?): DiskCache? {
            val dir = File(context?.cacheDir ?: return null, "mytargetcache")
            return if (dir.isDirectory || dir.mkdirs()) DiskCache(dir) else null
        }
    }
}
