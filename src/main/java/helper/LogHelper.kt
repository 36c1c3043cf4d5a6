/*
 * Logs data followed directly by key, with no separator, through LogUtils2.log.
 */
package helper

import voicerecorder.audiorecorder.voice.util.LogUtils2

object LogHelper {
    @JvmStatic fun report(data: String, key: String, holder: Any?) = LogUtils2.log(data + key)
}
