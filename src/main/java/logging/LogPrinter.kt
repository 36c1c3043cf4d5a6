package logging

import voicerecorder.audiorecorder.voice.util.LogUtils2

interface LogPrinter {
    fun print(priority: Int, tag: String, message: String)

    companion object {
        @JvmStatic fun print(data: String, key: String, logger: LogUtils2) = logger.log(data + key)
    }
}
