/*
 * Extracts a zip archive into targetDir on whatever thread runs it, then posts a
 * FileCallbackRunnable carrying a success flag to the FileDownloader's mainHandler. Entries whose
 * canonical path falls outside targetDir are skipped, directory entries become folders, and file
 * entries are copied in 4096-byte chunks. If reading the archive fails, the zip file is deleted
 * and the flag stays false. When zipFile does not exist nothing is posted.
 */
package voicerecorder.audiorecorder.voice.util

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * outerI is used only for its mainHandler; onSuccess, tag and onError are passed through unchanged
 * to FileCallbackRunnable.
 */
class UnzipTask(
    val zipFile: File,
    val targetDir: String,
    val outerI: FileDownloader,
    val onSuccess: (File) -> Unit,
    val tag: String,
    val onError: (Exception) -> Unit
) : Runnable {


    override fun run() {
        if (zipFile.exists()) {
            val fullName = zipFile.absolutePath
            var success = false
            try {
                val tempdir = File(targetDir)
                if (!tempdir.exists()) {
                    tempdir.mkdirs()
                }
                // The trailing separator stops a sibling such as out2 from passing the prefix
                // check for out; with target /data/out, entry ../x resolves to /data/x and is
                // skipped.
                val targetRoot = tempdir.canonicalPath + File.separator

                val inputStream = FileInputStream(fullName)
                val zipInputStream = ZipInputStream(inputStream)
                var zipEntry = zipInputStream.nextEntry
                var path: String
                var file: File
                while (zipEntry != null) {
                    path = targetDir + File.separator + zipEntry.name
                    if (!File(path).canonicalPath.startsWith(targetRoot)) {
                        // entry would be written outside the target directory, skip it
                    } else if (!zipEntry.isDirectory) {
                        // A failure writing one entry is printed and the loop moves on to the next
                        // entry.
                        try {
                            val fileOutputStream = FileOutputStream(path)
                            val outputStream = BufferedOutputStream(fileOutputStream)
                            val buffer = ByteArray(4096)
                            var len: Int
                            // read returns -1 at the end of the current entry, not of the whole
                            // archive.
                            while (zipInputStream.read(buffer).also { len = it } != -1) {
                                outputStream.write(buffer, 0, len)
                            }
                            outputStream.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        file = File(path)
                        file.mkdirs()
                    }
                    // Advances to the next entry; nextEntry returns null after the last one,
                    // ending the loop.
                    zipInputStream.closeEntry()
                    zipEntry = zipInputStream.nextEntry
                }
                zipInputStream.close()
                LogUtils2.log("unzip $fullName success")
                success = true
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils2.log("delete uri23 $fullName")
                File(fullName).delete()
                LogUtils2.log("unzip $fullName fail")
            }
            // Posted on both outcomes; the receiver gets the success flag to choose between
            // onSuccess and onError.
            outerI.mainHandler.post(FileCallbackRunnable(success, onSuccess, targetDir, tag, onError))
        }

    }

}
