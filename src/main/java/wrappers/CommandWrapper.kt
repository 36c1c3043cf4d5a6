package wrappers

/** Runs [command] once the recording is paused. */
class CommandWrapper(private val command: () -> Any?, kind: Int) : () -> Unit {
    override fun invoke() { command() }
}
