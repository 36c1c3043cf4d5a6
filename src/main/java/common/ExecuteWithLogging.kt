/*
 * Logs the receiver followed by message through the given logger.
 */
package common

import voicerecorder.audiorecorder.voice.util.LogUtils2

fun String.executeWithLogging(message: String, logger: LogUtils2) = logger.log(this + message)
