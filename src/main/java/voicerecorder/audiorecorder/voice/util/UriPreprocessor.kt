/*
 * Prepares a content `Uri` for import and leaves its results in shared `ImportAudioUtils` fields
 * instead of returning them. It takes the name from the `DocumentFile` display name, or else from
 * a column queried through the content resolver. It removes pattern matches from that name, probes
 * media info from a file descriptor with `FFMpegNative`, and opens an input stream only if the
 * probe succeeded. It then fills an empty extension from the detected format. The result is `Unit`
 * only when `mediaNameInfo` is set, and null otherwise.
 */
package voicerecorder.audiorecorder.voice.util

import android.app.Activity
import android.net.Uri
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import com.media.leaf.ffmpeg.m4a.MediaNameInfo
import voicerecorder.audiorecorder.voice.util.Decryptor
import voicerecorder.audiorecorder.voice.App
import java.util.regex.Pattern

class UriPreprocessor(
    private val activity: Activity,
    private val uri: Uri
) {

    suspend fun process(): Unit? {
        var path = ""
        var simpleName = androidx.documentfile.provider.DocumentFile.fromSingleUri(activity, uri)?.name ?: ""
        // The suffix check is case-sensitive because `ignoreCase` is false. A name with no known
        // suffix is kept unchanged and gets an empty path.
        if (simpleName.isNotEmpty() && ImportAudioUtils.knownSuffixes.isNotEmpty() && ImportAudioUtils.knownSuffixes.any {
                simpleName.endsWith(it, false)
            }) {
            val fileBaseName = RecorderUtils.getFileBaseName(simpleName)
            path = RecorderUtils.stripPathPrefix(simpleName)
            if (fileBaseName.isEmpty()) {
                simpleName = Decryptor.decrypt("", "")
            } else {
                simpleName = fileBaseName
            }
        }
        if (simpleName.isNotEmpty()) {
            ImportAudioUtils.mediaNameInfo = MediaNameInfo(simpleName, path)
            LogUtils2.log("import uri mediaNameInfo1: ${ImportAudioUtils.mediaNameInfo}")
        } else {
            // This fallback runs only when no display name was found. It queries a single column,
            // and any exception just leaves `path` empty.
            var path = ""
            try {
                val applicationContext = App.getContext()
                val contentResolver = applicationContext.contentResolver
                val projection: Array<String?> = arrayOf(Decryptor.decrypt("", ""))
                contentResolver.query(uri, projection, null, null, null)?.use {
                    if (it.moveToFirst()) {
                        val columnIndex =
                            it.getColumnIndex(Decryptor.decrypt("", ""))
                        // `getColumnIndex` returns -1 when the cursor has no such column.
                        if (columnIndex != -1) {
                            path = it.getString(columnIndex) ?: ""
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (path.isNotEmpty()) {
                val fileBaseName = RecorderUtils.getFileBaseName(path)
                val extension = RecorderUtils.stripPathPrefix(path)
                ImportAudioUtils.mediaNameInfo = MediaNameInfo(fileBaseName, extension)
                LogUtils2.log("import uri mediaNameInfo2: ${ImportAudioUtils.mediaNameInfo}")
            }
        }
        ImportAudioUtils.mediaNameInfo?.let {
            val info = it
            val simpleName = info.simpleName
            simpleName.let {
                // Every match of the pattern is removed, and the shared `MediaNameInfo` object is
                // changed in place.
                val pattern = Decryptor.decrypt("", "")
                val logMessage = Pattern.compile(pattern)
                val strippedSimpleName = logMessage.matcher(simpleName).replaceAll("")
                info.simpleName = strippedSimpleName
            }
        }
        // `runCatching` turns a failure to open the descriptor, or to probe it, into null. `use`
        // closes the descriptor after the probe, and the file size comes from its `statSize`.
        ImportAudioUtils.mediaInfo = runCatching {
            activity.contentResolver.openFileDescriptor(uri, "")
                ?.use { descriptor ->
                    FFMpegNative.getMediaInfo(descriptor.fd)
                        ?.apply {
                            this.fileSize = descriptor.statSize
                        }
                }
        }.getOrNull()
        if (ImportAudioUtils.mediaInfo != null) {
            LogUtils2.log("import uri mediaInfo: ${ImportAudioUtils.mediaInfo}")
            // The stream is cleared before opening, so a failed open leaves null rather than a
            // stream from an earlier import.
            ImportAudioUtils.inputStream = null
            try {
                ImportAudioUtils.inputStream = activity.contentResolver.openInputStream(uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Callers can treat a null return as meaning no name information was found.
        return ImportAudioUtils.mediaNameInfo?.run {
            if (fileExtension.isEmpty()) {
                ImportAudioUtils.mediaInfo?.let {
                    // derive the extension from the detected container format
                    val fileExtensionValue = when (it.format) {
                        1, 2, 4 -> ""
                        3 -> "WAV"
                        else -> "Unknown"
                    }.lowercase()
                    fileExtension = fileExtensionValue
                }
            }
        }
      }
}
