/*
 * Lets Java start a coroutine tied to a lifecycle through the launchCoroutine extension, and
 * returns its Job.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import app.coroutine.launchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object LifecycleLaunch {
    @JvmStatic
    fun launchOnLifecycle(lifecycle: Lifecycle, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        lifecycle.launchCoroutine(scope, block)
}
