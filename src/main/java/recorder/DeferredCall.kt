package recorder

/** Runs [call] once the recording is paused. */
class DeferredCall(private val call: () -> Unit, kind: Int) : () -> Unit {
    override fun invoke() = call()
}
