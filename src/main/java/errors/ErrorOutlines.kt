/*
 * Logs the message with the error's text appended; a null error appends the text null.
 */
package errors

import voicerecorder.audiorecorder.voice.util.LogUtils2

object ErrorOutlines {
    fun logError(message: String, error: Throwable?, logger: LogUtils2) = logger.log(message + error)
}
