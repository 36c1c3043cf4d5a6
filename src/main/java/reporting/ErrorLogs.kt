package reporting

import logging.LogHelpers
import voicerecorder.audiorecorder.voice.util.LogUtils2

/** Logs a failure with its message prefix (as LogHelpers.logError). */
object ErrorLogs {
    @JvmStatic
    fun logError(prefix: String, error: Throwable?, logger: LogUtils2) = LogHelpers.logError(prefix, error, logger)
}
