package ie

import android.content.ContentResolver
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.util.StorageProvider
import java.io.File

object StorageHelper {
    @JvmStatic
    fun isContentUri(uri: String?): Boolean = uri?.startsWith(ContentResolver.SCHEME_CONTENT + ":") == true
}

object StorageSpace {
    /** True when the app's files folder ([internal]) or the external one has room for [size] bytes. */
    @JvmStatic
    fun hasEnoughSpace(size: Long, internal: Boolean): Boolean {
        val dir: File? = if (internal) App.instance.filesDir else App.instance.getExternalFilesDir(null)
        return dir != null && dir.usableSpace > size
    }
}

object BackupPaths {
    /** Folder (ending in "/") where content-URI recordings are copied before upload. */
    @JvmStatic
    val backupDir: String
        get() = StorageProvider(1).invoke() as String
}

object QueueNotifier {
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    @JvmStatic
    fun post(action: () -> Unit) {
        handler.post(action)
    }
}
