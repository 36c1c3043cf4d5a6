/*
 * Checks whether a file exists and is not empty. Both path overloads build a File and pass it to
 * the File check, so a null, missing or zero-length file gives false.
 */
package files

import java.io.File

object FileChecks {
    @JvmStatic fun hasContent(file: File?) = file != null && file.exists() && file.length() > 0
    @JvmStatic fun isValidFile(path: String) = hasContent(File(path))
    @JvmStatic fun hasContent(path: String) = hasContent(File(path))
}
