package logging

import voicerecorder.audiorecorder.voice.util.LogUtils2

class Logger {
    var config: LogConfig? = null
    var printerSet: logprinter.PrinterSet? = null

    companion object {
        @JvmStatic fun log(message: String) = LogUtils2.log(message)
    }
}
