package app.view

import viewtrack.ViewInstance
import voicerecorder.audiorecorder.voice.util.LogUtils2

// Settings of the exposure reports: the writers registered with the tracker, the repeat interval.
object DebugOptions {
    @JvmField
    var reportInterval = 0L

    val listeners get() = ViewInstance.listeners

    fun logger(tag: String, message: String) = LogUtils2.log("$tag $message")
}

// A source that reports several logs at once
interface ChunkRecordListStateManagerV2 : LogSource {
    fun getLogDataList(): List<LogSource.LogData>?
}
