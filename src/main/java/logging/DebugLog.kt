package logging

import voicerecorder.audiorecorder.voice.util.LogUtils2

object DebugLog {
    @JvmStatic fun log(message: String) = LogUtils2.log(message)
    @JvmStatic @JvmOverloads fun log(data: String, key: String, logger: Any? = null) = LogUtils2.log(data + key)
}
