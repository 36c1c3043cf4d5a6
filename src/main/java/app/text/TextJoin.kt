package app.text

import voicerecorder.audiorecorder.voice.util.AppLog

/** Logs the two joined parts through [AppLog]; the marker only tags the call site. */
object TextJoin {
    @JvmStatic fun logJoined(a: String, b: String, marker: Any?) = AppLog.log(a + b)
}
