package app.view

/** Takes the exposure logs of tracked views. */
interface LogWriter {
    fun write(logData: LogSource.LogData)
}
