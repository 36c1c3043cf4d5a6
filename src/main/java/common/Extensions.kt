package common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object Extensions {
    /** Runs [block] each time [lifecycle] reaches RESUMED, in [scope]. */
    @JvmStatic fun launchWhenResumed(lifecycle: Lifecycle, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) =
        scope.launch { lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, block) }

    @JvmStatic fun <T> mergeResult(index: Int, list: List<T>) = app.media2.PagedList(index, list)

    /** [amplitude] as a share of [max], 0 when [max] is 0. */
    @JvmStatic fun fraction(amplitude: Int, max: Int): Float = if (max == 0) 0f else amplitude.toFloat() / max
}
