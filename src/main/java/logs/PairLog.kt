package logs

import voicerecorder.audiorecorder.voice.util.LogUtils2

object PairLog {
    @JvmStatic fun write(data: String, key: String, logger: LogUtils2) = logger.log(data + key)
}
