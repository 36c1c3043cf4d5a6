/*
 * Companion wrappers that forward to Flow terminal operators. Only collect and collectFlow get
 * static entry points for Java.
 */
package permission

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

class FlowExtensions {
    companion object {
        @JvmStatic
        suspend fun <T> collect(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect(action)

        @JvmStatic
        suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect(action)

        suspend fun <T> collectWith(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect(action)

        /**
         * collectLatest cancels the action still running for the previous value when a newer value
         * arrives.
         */
        suspend fun <T> collectLatest(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collectLatest(action)

        /**
         * first throws NoSuchElementException if the flow completes without any value matching.
         */
        suspend fun <T> awaitFirst(flow: Flow<T>, predicate: suspend (T) -> Boolean) = flow.first(predicate)
    }
}
