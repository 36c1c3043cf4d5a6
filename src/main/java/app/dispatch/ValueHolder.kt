package app.dispatch

/** Result callback handed to the audio check; the caller reads the check's return value instead. */
class ValueHolder(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {}
}
