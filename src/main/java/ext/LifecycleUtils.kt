/*
 * Gives Java callers a static way to start a coroutine block in the given scope by handing it to
 * the lifecycle's launchCoroutine extension.
 */
package ext

import androidx.lifecycle.Lifecycle
import app.coroutine.launchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object LifecycleUtils {
    @JvmStatic
    fun launchWithLifecycle(lifecycle: Lifecycle, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        lifecycle.launchCoroutine(scope, block)
}
