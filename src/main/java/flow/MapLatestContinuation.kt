/*
 * Applies transform to one value and emits the result, suspending until downstream accepts it.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector

private suspend fun <T, R> mapLatestContinuation(
    collector: FlowCollector<R>,
    value: T,
    transform: suspend (T) -> R
) {
    val mapped = transform(value)
    collector.emit(mapped)
}
