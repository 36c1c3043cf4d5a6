package logging

import voicerecorder.audiorecorder.voice.util.LogUtils2

object LogHelper {
    @JvmStatic fun logConcat(prefix: String, value: String?, logger: LogUtils2) = logger.log(prefix + value)
    @JvmStatic fun logDecoded(data: String, key: String, logger: LogUtils2) = logger.log(data + key)
    @JvmStatic fun print(data: String, key: String, logger: LogUtils2) = logger.log(data + key)
    @JvmStatic fun logWithPrefix(prefix: String, error: Throwable?, logger: LogUtils2) = logger.log(prefix + error)
    @JvmStatic fun logError(error: Throwable?, message: StringBuilder, logger: Any?) = LogUtils2.log(message.append(error).toString())
    @JvmStatic fun logValue(message: StringBuilder, value: Any?, logger: Any?) = LogUtils2.log(message.append(value).toString())
}
