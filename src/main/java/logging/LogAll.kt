package logging

import voicerecorder.audiorecorder.voice.util.LogUtils2

fun logAll(data: String, key: String, logger: LogUtils2) = logger.log(data + key)
