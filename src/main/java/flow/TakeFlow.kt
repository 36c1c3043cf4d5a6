/*
 * Runs upstream through a TakeCollector and ends quietly when that collector aborts. A fresh token
 * per collect marks the abort, and checkOwnership rethrows an abort with another owner, so other
 * aborts still propagate.
 */
package flow

import chunk.state.MarkCountFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

internal class TakeFlow(
    private val upstream: MarkCountFlow
) : Flow<Any> {

    override suspend fun collect(downstream: FlowCollector<Any>) {
        val collected = Ref.IntRef()
        val collectorJob = Any()
        try {
            upstream.collect((TakeCollector(collected, downstream, collectorJob)))
        } catch (e: AbortFlowException) {
            e.checkOwnership(owner = collectorJob)
        }
    }
}
