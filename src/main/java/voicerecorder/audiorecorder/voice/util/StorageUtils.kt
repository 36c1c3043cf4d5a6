/*
 * Thin storage facade over FileUtil, Settings2 and AudioFormatUtil.
 */
package voicerecorder.audiorecorder.voice.util

import android.os.Environment

object StorageUtils {
    /**
     * Refreshing only sets FileUtil.statFs to null.
     */
    fun refresh() { FileUtil.statFs = null }
    fun isDocumentUri(path: String?) = AudioFormatUtil.isContentUri(path)
    /**
     * Same root as StorageUtil.externalStoragePath.
     */
    fun getRootPath(): String = Environment.getExternalStorageDirectory().path
    fun getCurrentPath() = Settings2.recordPath
    fun formatSize(bytes: Long) = FileUtil.formatSize(bytes)
    fun documentUriPrefix(path: String) = AudioFormatUtil.toDocumentUriPrefix(path)
    fun availableBytes() = FileUtil.getFreeBytes()
}
