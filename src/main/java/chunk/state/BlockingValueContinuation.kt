/*
 * Runs the given block in a coroutine, stores its result and then releases a latch so that a
 * blocked thread can read the value.
 */
package chunk.state

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class BlockingValueContinuation(
    private val resultRef: Ref.ObjectRef<Any?>,
    private val block: GlobalFlowCollector,
    private val latch: CountDownLatch
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        resultRef.element = block(scope)
        // If the block throws, this line is never reached and the waiting thread stays blocked.
        latch.countDown()
    }
}
