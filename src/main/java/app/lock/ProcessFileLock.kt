/*
 * acquire opens generatefid.lock in the files folder and waits for an exclusive lock on it,
 * returning null on any failure. release frees the lock and closes the channel, ignoring any
 * error.
 */
package app.lock

import android.content.Context
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock

/** A lock file in the app's files folder, held across processes. */
class ProcessFileLock private constructor(private val channel: FileChannel, private val lock: FileLock) {
    fun release() {
        try {
            lock.release()
            channel.close()
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmStatic
        fun acquire(context: Context): ProcessFileLock? = try {
            val channel = RandomAccessFile(File(context.filesDir, "generatefid.lock"), "rw").channel
            try {
                // channel.lock() blocks until no other process holds the lock.
                ProcessFileLock(channel, channel.lock())
            } catch (e: Exception) {
                // The channel is closed here so a failed lock does not leave the file open; the
                // rethrow reaches the outer catch, which returns null.
                channel.close()
                throw e
            }
        } catch (e: Exception) {
            null
        }
    }
}
