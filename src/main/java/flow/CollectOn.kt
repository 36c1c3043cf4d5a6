/*
 * Adds a collect wrapper that passes each emitted value to the action and suspends until the flow
 * completes.
 */
package flow

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.collectOn1(action: suspend (T) -> Unit) = collect(action)
