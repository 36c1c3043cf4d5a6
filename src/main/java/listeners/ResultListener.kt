package listeners

// Told when a background job has finished.
interface ResultListener {
    fun onResult(result: Any?)
}
