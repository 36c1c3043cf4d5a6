/*
 * File copy and existence helpers that report success as a Boolean instead of throwing.
 */
package files

import java.io.File

object FileUtils {
    /**
     * Overwrite is true, so an existing target is replaced. Any exception, such as a missing
     * source or an I/O error, becomes false.
     */
    @JvmStatic fun copyFile(source: File, target: File) = runCatching { source.copyTo(target, true) }.isSuccess
    @JvmStatic fun copyFileTwo(source: File, target: File) = copyFile(source, target)
    /**
     * A null path gives false without touching the disk.
     */
    @JvmStatic fun exists(path: String?) = path != null && File(path).exists()
}
