/*
 * Both methods log data and key joined together, one statically and one through the given logger.
 */
package common

import voicerecorder.audiorecorder.voice.util.LogUtils2

object LogHelper {
    @JvmStatic fun log(data: String, key: String, logger: Any?) = LogUtils2.log(data + key)
    @JvmStatic fun logDecoded(data: String, key: String, logger: LogUtils2) = logger.log(data + key)
}
