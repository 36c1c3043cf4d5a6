package adapters

/** Runs [task] once the recording is paused. */
class TaskAdapter(private val task: () -> Any?, kind: Int) : () -> Unit {
    override fun invoke() { task() }
}
