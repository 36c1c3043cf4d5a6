package chunk.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Runs the latest task only: launching one cancels the one before.
class LatestTaskScope(private val scope: CoroutineScope) {
    private var job: Job? = null

    fun launch(task: OnDragOffsetChangedBody) {
        job?.cancel()
        job = scope.launch(block = LatestTaskLaunchContinuation(task, null) as suspend CoroutineScope.() -> Unit)
    }
}
