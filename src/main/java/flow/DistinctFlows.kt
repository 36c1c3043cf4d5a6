/*
 * Drops repeated flow elements by comparing keys.
 */
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

typealias Flow2<T> = Flow<T>

object DistinctFlows {
    val defaultEquivalence: (Any?, Any?) -> Boolean = { old, new -> old == new }

    // An element is dropped when equivalence judges its key equal to the previous element's key.
    // For example, keys 1, 1, 2 let the first and third elements through.
    fun <T> distinctBy(flow: Flow<T>, key: (T) -> Any?, equivalence: (Any?, Any?) -> Boolean): Flow<T> =
        flow.distinctUntilChanged { old, new -> equivalence(key(old), key(new)) }
}
