package actions

/** Runs [next] once the recording is paused. */
class ChainedAction(private val next: () -> Unit, kind: Int) : () -> Unit {
    override fun invoke() = next()
}
