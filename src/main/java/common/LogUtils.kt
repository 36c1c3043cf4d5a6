/*
 * Forwards messages and the send flag to LogUtils2.logMessage; debugLog first joins data and key.
 */
package common

import voicerecorder.audiorecorder.voice.util.LogUtils2

object LogUtils {
    fun log(message: String, send: Boolean) = LogUtils2.logMessage(message, send)
    fun debugLog(data: String, key: String, logger: Any?, send: Boolean) = LogUtils2.logMessage(data + key, send)
}
