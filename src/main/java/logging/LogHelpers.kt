package logging

import voicerecorder.audiorecorder.voice.util.LogUtils2

object LogHelpers {
    @JvmStatic fun logDebug(data: String, key: String, logger: LogUtils2) = logger.log(data + key)
    @JvmStatic fun logError(prefix: String, error: Throwable?, logger: LogUtils2) = logger.logError(prefix + error)
}
