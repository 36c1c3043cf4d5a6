package recording

/** The outcome of a recorder call (start, pause, resume, stop). */
interface RecordCallback {
    fun onSuccess()

    fun onFailure(e: Exception)
}
