/*
 * Captures the first emitted value into firstValue, then aborts the flow with this collector as
 * owner.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class FirstValueCollector(
    private val firstValue: Ref.ObjectRef<Any?>,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        firstValue.element = value
        throw AbortFlowException(this)
    }
}
