package app.coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] in [scope] each time this lifecycle is started, as app.media2's launchCoroutine does for an owner. */
fun Lifecycle.launchCoroutine(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }
