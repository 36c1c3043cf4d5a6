package logging

import voicerecorder.audiorecorder.voice.util.LogUtils2

class Logger {
    companion object {
        @JvmStatic fun log(message: String) = LogUtils2.log(message)
    }
}
