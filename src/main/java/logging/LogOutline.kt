package logging

import voicerecorder.audiorecorder.voice.util.LogUtils2

object LogOutline {
    @JvmStatic fun appendAndLog(builder: StringBuilder, value: Any?, logger: Any?) = LogUtils2.log(builder.append(value).toString())
}
