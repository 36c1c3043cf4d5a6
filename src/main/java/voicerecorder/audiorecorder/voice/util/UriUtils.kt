/*
 * Object whose two helpers only forward to AudioFormatUtil functions.
 */
package voicerecorder.audiorecorder.voice.util

object UriUtils {
    fun isContentUri(path: String?) = AudioFormatUtil.isContentUri(path)
    fun toUriPrefix(path: String) = AudioFormatUtil.toDocumentUriPrefix(path)
}
