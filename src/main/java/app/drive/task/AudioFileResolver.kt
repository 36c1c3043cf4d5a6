/*
 * Acts as a function object with two modes chosen by kind. Kind 0 treats its argument as a login
 * state and passes the stored activity, recording and two callbacks to DriveSync.requireSignIn,
 * returning Unit. Any other kind treats the argument as an index into a list of recordings and
 * looks for a readable file for it. It tries the direct path first, then a path resolved from a
 * document or media-store URI, then a copy in the cache directory. A found file is stored at the
 * same index of the results array and its tag is returned; on failure, the index goes into an
 * IntRef and null is returned.
 */
package app.drive.task

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import app.audio.chunk.AudioEntity
import app.base.BaseActivity
import app.dialog.InstructionDialog as SignInDialog
import app.dispatch.CopyCallback
import kotlin.jvm.internal.Ref
import reporting.ErrorLogs
import strings.StringCipher
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.drive.DriveSync
import voicerecorder.audiorecorder.voice.drive.LoginStateListener
import voicerecorder.audiorecorder.voice.util.FileWrapper
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.PathUtils
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import java.io.File

/**
 * The four untyped fields are cast to different types per kind. In kind 0, list is a BaseActivity,
 * context an AudioEntity, and results and result the success and failure callbacks. Otherwise they
 * are the recording list, the App, a FileWrapper array and an IntRef.
 */
class AudioFileResolver(
    private val list: Any?,
    private val context: Any?,
    private val results: Any?,
    private val result: Any?,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val resultRef = result
        val resultArray = results
        val contextArg = context
        val source = list
        when (kind) {
            0 -> {
                val session =
                    p1 as SignInDialog.LoginState
                val listener = LoginStateListener(session)
                val onSuccess =
                    resultArray as () -> Unit
                val onFailure =
                    resultRef as () -> Unit
                DriveSync.requireSignIn(source as BaseActivity, contextArg as AudioEntity, false, listener, onSuccess, onFailure)
                return Unit
            }
            else -> {
                val position = p1 as Int
                // The index must be valid for both the recording list and the results array, or
                // the lookup throws.
                val audio = (source as List<AudioEntity>)[position]
                val appContext: Context = contextArg as App
                val fullPath = audio.getFullPath()
                val file = File(fullPath)
                var resolvedPath: String? = null
                val resolved: FileWrapper?
                if (file.exists() && file.canRead()) {
                    resolved = FileWrapper(null, fullPath)
                } else {
                    // URI-style paths use the document file's URI; plain paths are looked up in
                    // the media store, where an id of 0 or below means there is no entry and
                    // therefore no URI.
                    val uri: Uri? = if (PathUtils.isUriPath(audio.path)) {
                        audio.getDocumentFile().uri
                    } else {
                        val mediaId = RecorderUtils.getMediaId(appContext, audio.getFullPath())
                        if (mediaId > 0L) {
                            ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId)
                        } else {
                            null
                        }
                    }
                    // The URI scheme picks the route: one scheme uses the URI's own path, the
                    // other goes through the document or content lookup. Any other scheme, or an
                    // exception, gives null.
                    val path: String? = if (uri != null) {
                        try {
                            val scheme = uri.scheme
                            if (scheme == StringCipher.decrypt("", "")) {
                                uri.path
                            } else if (scheme == StringCipher.decrypt("", "")) {
                                if (DocumentsContract.isDocumentUri(appContext, uri)) {
                                    RecorderUtils.getPathFromDocumentUri(appContext, uri)
                                } else {
                                    RecorderUtils.getPathFromContentUri(appContext, uri)
                                }
                            } else {
                                null
                            }
                        } catch (e1: Exception) {
                            ErrorLogs.logError("resolveRealPathFromUri error: ", e1, LogUtils2)
                            null
                        }
                    } else {
                        null
                    }
                    // The resolved path is used only if it names an existing, readable file;
                    // otherwise the code falls back to copying.
                    if (path != null && File(path).let { it.exists() && it.canRead() }) {
                        resolved = FileWrapper(null, path)
                    } else {
                        // No readable path: copy the audio into a temporary cache file.
                        val cacheDir = appContext.cacheDir
                        val tempDir = File(cacheDir, StringCipher.decrypt("", ""))
                        if (!tempDir.exists()) {
                            tempDir.mkdirs()
                        }
                        // The name includes the recording id, so two recordings with the same file
                        // name get separate temp files.
                        val tempFile = File(tempDir, "tmp_" + audio.id + "_" + audio.getFileName())
                        val absolutePath = tempFile.absolutePath
                        // The copy counts only if copyToFile reports success and the file then
                        // exists and can be read. Otherwise a partly written file is deleted so it
                        // is not left in the cache.
                        if (RecorderUtils.copyToFile(appContext, audio, absolutePath, CopyCallback(28))
                            && tempFile.exists() && tempFile.canRead()
                        ) {
                            // Only this route passes a File as the first argument; the other two
                            // routes pass null.
                            resolved = FileWrapper(tempFile, tempFile.absolutePath)
                        } else {
                            LogUtils2.log(
                                "resolveAudioFile failed for audio: id=" + audio.id + ", path=" + audio.path +
                                    ", name=" + audio.getFileName()
                            )
                            if (tempFile.exists()) {
                                tempFile.delete()
                            }
                            resolved = null
                        }
                    }
                }
                if (resolved != null) {
                    (resultArray as Array<FileWrapper?>)[position] = resolved
                    // The returned value is the wrapper's tag; when resolution fails, null is
                    // returned instead.
                    resolvedPath = resolved.tag
                } else {
                    (resultRef as Ref.IntRef).element = position
                    LogUtils2.log(
                        "CyreZa: cannot resolve file for audio id=${audio.id}"
                    )
                }
                return resolvedPath
            }
        }
    }
}
