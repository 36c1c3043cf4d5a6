package app.dispatch

/** Cancel check of the audio copy made while a chunk list is read: that copy is never cancelled. */
class ValueHolder(private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = false
}
