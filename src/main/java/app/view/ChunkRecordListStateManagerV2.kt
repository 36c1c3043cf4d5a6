package app.view

/** A log source that reports several logs at once. */
interface ChunkRecordListStateManagerV2 : LogSource {
    fun getLogDataList(): List<LogSource.LogData>?
}
