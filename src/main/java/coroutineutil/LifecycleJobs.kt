/*
 * Launches the block in the scope, but the block runs only while the lifecycle is at least
 * started. It is paused below that state, and the returned Job cancels it.
 */
package coroutineutil

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object LifecycleJobs {
    fun launchWhenStarted(lifecycle: Lifecycle, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch { lifecycle.whenStarted(block) }
}
