package app.completion

import futures.FutureAdapter.Completer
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
                b.cancelled = true
                var pending = b.pending
                if (pending != null && pending.future.cancel(true)) {
                    b.value = null
                    b.pending = null
                    b.deferred = null
                }
            } else {
                b.fail(e)
            }
        } else {
            b.complete(job.getCompleted())
        }
    }
}
