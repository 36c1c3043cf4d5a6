/*
 * Joins data and key, then passes the text to the logger.
 */
package app.common

import voicerecorder.audiorecorder.voice.util.LogUtils2

object Logs {
    @JvmStatic fun debug(data: String, key: String, logger: LogUtils2) = logger.log(data + key)
}
