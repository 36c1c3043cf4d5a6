package recorder

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs [call] in the coroutine (launched on the main thread). */
class MainCallJob(
    private val call: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        call()
    }
}
