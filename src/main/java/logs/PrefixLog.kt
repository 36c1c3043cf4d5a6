package logs

import voicerecorder.audiorecorder.voice.util.LogUtils2

object PrefixLog {
    @JvmStatic fun write(prefix: String, data: String, logger: LogUtils2) = logger.log(prefix + data)
}
