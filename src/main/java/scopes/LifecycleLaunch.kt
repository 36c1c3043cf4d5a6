/*
 * Launches the block in the given scope but runs it only while the lifecycle is at least resumed,
 * holding its dispatch whenever the lifecycle drops below that state.
 */
package scopes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenResumed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object LifecycleLaunch {
    fun launchWhenResumed(lifecycle: Lifecycle, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) =
        scope.launch { lifecycle.whenResumed(block) }
}
