/*
 * Classifies paths: isValidPath needs an existing directory, isInternal tests for the external
 * storage root as a prefix, and needsPermission is false for content URIs and for paths under the
 * app's own data folder.
 */
package voicerecorder.audiorecorder.voice.util

import android.os.Environment
import voicerecorder.audiorecorder.voice.App

object PathUtils {
    fun isValidPath(path: String?) = path != null && java.io.File(path).isDirectory
    fun isContentUri(path: String?) = AudioFormatUtil.isContentUri(path)
    fun isUriPath(path: String?) = isContentUri(path)
    fun isInternal(path: String?) = path?.startsWith(Environment.getExternalStorageDirectory().path) == true
    fun needsPermission(path: String?) = !isContentUri(path) && path?.startsWith(App.instance.applicationInfo.dataDir) != true
}
