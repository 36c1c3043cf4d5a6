/*
 * Extension aliases over Flow.collect and Flow.first. firstMatching and awaitFirst suspend until a
 * value passes the predicate, and throw if the flow completes first.
 */
package permission

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun <T> Flow<T>.firstMatching(action: suspend (T) -> Boolean): T = first(action)

suspend fun <T> Flow<T>.collectValues(action: suspend (T) -> Unit) = collect(action)

suspend fun <T> Flow<T>.collectEach(action: suspend (T) -> Unit) = collect(action)

suspend fun <T> Flow<T>.awaitFirst(predicate: suspend (T) -> Boolean): T = first(predicate)
