/*
 * Sends data followed directly by key to AppLog with no separator, so "a" and "b" log "ab".
 */
package support

import voicerecorder.audiorecorder.voice.util.AppLog

object LogHelper {
    @JvmStatic fun log(data: String, key: String, tag: Any?) = AppLog.log(data + key)
}
