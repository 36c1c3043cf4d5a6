package app.tasks

// Runs the caller's callback once the differ has applied the new pages
class SubmitCallback(private val callback: () -> Any?, private val kind: Int) : Runnable {
    override fun run() {
        callback()
    }
}
