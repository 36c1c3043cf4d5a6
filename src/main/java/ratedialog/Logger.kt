package ratedialog

/** Receives the rating dialog's events. */
interface Logger {
    fun log(key: String, value: String)
}
