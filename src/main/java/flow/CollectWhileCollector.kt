/*
 * Skips values until one satisfies condition, stores it in firstValue and stops collection by
 * throwing with this collector as owner.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class CollectWhileCollector(
    private val condition: suspend (Any) -> Boolean,
    private val firstValue: Ref.ObjectRef<Any?>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (condition(value)) {
            firstValue.element = value
            throw AbortFlowException(this)
        }
    }
}
