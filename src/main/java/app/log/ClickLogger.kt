/*
 * Logs data followed by key through the static LogUtils2.log call.
 */
package app.log

object ClickLogger {
    @JvmStatic fun logIgnored(data: String, key: String, logger: Any?) = voicerecorder.audiorecorder.voice.util.LogUtils2.log(data + key)
}
