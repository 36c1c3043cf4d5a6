/*
 * Completion handler that settles a future Completer from a Deferred: cancellation cancels it,
 * other errors fail it, and success passes on the completed value.
 */
package app.completion

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred

class CancellationHandler(
    val completer: Completer<Any?>,
    val job: Deferred<*>
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        val b = completer
        if (e != null) {
            if (e is CancellationException) {
                b.setCancelled()
            } else {
                b.setException(e)
            }
        } else {
            // A null cause means normal completion, so the completed value can be read here.
            b.set(job.getCompleted())
        }
    }
}
