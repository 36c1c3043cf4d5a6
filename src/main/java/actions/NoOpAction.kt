package actions

/** Nothing to do after the pause. */
class NoOpAction(kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
