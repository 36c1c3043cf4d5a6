package adapters

/** Runs [task] once the recording is paused. */
class TaskAdapter(private val task: () -> Unit, kind: Int) : () -> Unit {
    override fun invoke() = task()
}
