/*
 * Storage helpers for the external root, a mount check, the cache unzip folder, folder creation
 * and removing media store rows.
 */
package voicerecorder.audiorecorder.voice.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import voicerecorder.audiorecorder.voice.App
import java.io.File

object StorageUtil {
    fun externalStoragePath(): String = Environment.getExternalStorageDirectory().path
}

object StoragePaths {
    /**
     * True for a null or empty path, or when the path's volume is not mounted read-write.
     */
    fun isUnavailable(path: String?) =
        path.isNullOrEmpty() || Environment.getExternalStorageState(File(path)) != Environment.MEDIA_MOUNTED
}

object FilePaths {
    fun unzipDir(): String = File(App.instance.cacheDir, "unzip").path
}

object UriFileUtil {
    /**
     * Content URIs are skipped; mkdirs also creates any missing parent folders.
     */
    fun ensureFolder(path: String) { if (!AudioFormatUtil.isContentUri(path)) File(path).mkdirs() }
    fun isInternalFolder(path: String) = PathUtils.isInternal(path)
    fun uriToFile(activity: Activity, uri: Uri, tree: Boolean) = AudioFormatUtil.uriToFile(activity, uri, tree)
}

object MediaStoreUtils {
    /**
     * Any exception gives false, and true holds even when no row matched the path.
     */
    fun removeEntry(context: Context, path: String) = runCatching {
        context.contentResolver.delete(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", arrayOf(path)
        )
    }.isSuccess
}

object MediaUtils {
    fun removeMediaRecord(context: Context, path: String) = MediaStoreUtils.removeEntry(context, path)
}
