package flow

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/** Stops an upstream collection once the collector [owner] has what it needs. */
class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed") {
    fun checkOwnership(owner: Any) {
        if (this.owner !== owner) throw this
    }
}

/** Hands on the last wanted [value], then stops the upstream. */
internal suspend fun <T> emitAbort(downstream: FlowCollector<T>, value: T, owner: Any) {
    downstream.emit(value)
    throw AbortFlowException(owner)
}
