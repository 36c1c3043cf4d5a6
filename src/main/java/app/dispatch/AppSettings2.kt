package app.dispatch

/** Posted when the credential request failed: tells the waiting callback so. */
class AppSettings2(private val callback: (Boolean) -> Unit, private val kind: Int) : Runnable {
    override fun run() = callback(false)
}
