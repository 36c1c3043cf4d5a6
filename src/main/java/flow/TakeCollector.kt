/*
 * Counts emissions in a shared counter and passes the value, downstream and owner token to
 * emitAbort.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class TakeCollector<T>(
    private val collected: Ref.IntRef,
    private val downstream: FlowCollector<T>,
    private val collectorJob: Any
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // 计数达到 1 时发射该值并终止上游
        val currentIndex = ++collected.element
        if (currentIndex < 1) {
            downstream.emit(value)
        } else {
            emitAbort(downstream, value, collectorJob)
        }
    }
}
