package app.feedback

import java.util.concurrent.ExecutorService

// Threads on which the feedback mail is packed.
object FeedbackMailTaskHolder {
    @JvmField
    var executor: ExecutorService? = null

    @JvmStatic
    fun get() = this
}
