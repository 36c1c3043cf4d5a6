package app.dispatch

/** The copy's cancel check: [StartupInvoker]'s branch of the same kind (28 never cancels). */
class CopyCallback(private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = StartupInvoker(kind).invoke() as Boolean
}
