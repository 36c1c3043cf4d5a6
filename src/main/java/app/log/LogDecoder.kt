/*
 * Passes both strings to the given logger's two-argument log call.
 */
package app.log

import voicerecorder.audiorecorder.voice.util.LogUtils2

object LogDecoder {
    @JvmStatic
    fun log(a: String, b: String, logger: LogUtils2) = logger.log(a, b)
}
