/*
 * Logs the data and key through the given logger, joined into one string.
 */
package core

import voicerecorder.audiorecorder.voice.util.LogUtils2

object AppLogger {
    @JvmStatic fun log(data: String, key: String, logger: LogUtils2) = logger.log(data + key)
}
