package coroutines

import androidx.lifecycle.Lifecycle
import app.media2.AppUtils
import kotlinx.coroutines.CoroutineScope

/** Runs a block in the scope while the lifecycle is started. */
object LifecycleLauncher {
    fun launch(lifecycle: Lifecycle, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) =
        AppUtils.launchOnLifecycle(lifecycle, scope, block)
    fun launchOn(lifecycle: Lifecycle, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = launch(lifecycle, scope, block)
}
