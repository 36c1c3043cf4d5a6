/*
 * Logs the data text with the key appended, through the given logger.
 */
package app.helpers

import voicerecorder.audiorecorder.voice.util.LogUtils2

object LogHelper {
    @JvmStatic fun log(data: String, key: String, logger: LogUtils2) = logger.log(data + key)
}
