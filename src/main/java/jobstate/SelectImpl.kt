/*
 * Keeps a lock-free state in one volatile field, changed only by compare-and-set through a field
 * updater. The state starts as a registration marker and grows into an immutable list of segments
 * as tryEnqueue adds them. cancel can move it to a cancelled marker unless it is already
 * completed. The registration and event callbacks do nothing.
 */
package jobstate

import ads.loader.EventListenerBase
import ads.loader.PurchaseCheck
import ads.loader.ValueHolder
import coroutines.context.CoroutineSegment
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class SelectImpl<R> : EventListenerBase, StateListener, PurchaseCheck {
    companion object {
        /**
         * The updater finds the field by its JVM name, so renaming the property makes lookup fail
         * when the class loads.
         */
        @JvmField
        val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater<SelectImpl<*>, Any>(
            SelectImpl::class.java, Any::class.java, "state\$volatile"
        )
    }

    // Accessed only through STATE_UPDATER, which looks the field up by this name
    @Volatile
    private var `state$volatile`: Any? = StateConstants.stateReg

    override fun onRegister(
        internal: CoroutineSegment<*>?,
        index: Int
    ) {
    }

    override fun onEvent(value: Unit?) {
    }

    override fun matches(segment: Any?, result: Any?): Boolean {
        return tryEnqueue(segment) == 0
    }

    override fun cancel(cause: Throwable?) {
        // The completed state wins over cancel. Any other state, including a segment list, is
        // replaced by the cancelled marker, and a lost race retries.
        while (true) {
            val oldState = STATE_UPDATER.get(this)
            if (oldState === StateConstants.stateCompleted) {
                return
            }
            if (STATE_UPDATER.compareAndSet(this, oldState, StateConstants.stateCancelled)) {
                return
            }
        }
    }

    /**
     * Returns 1 when the segment was added, 2 when cancelled, and 3 when completed or holding a
     * CancelledState. The loop spins while a ValueHolder is present.
     */
    fun tryEnqueue(segment: Any?): Int {
        while (true) {
            val oldState = STATE_UPDATER.get(this)
            if (oldState is ValueHolder<*>) continue
            if ((oldState == StateConstants.stateCompleted)
                || oldState is CancelledState
            ) return 3
            if (oldState == StateConstants.stateCancelled) return 2
            if (oldState == StateConstants.stateReg) {
                // The first segment replaces the marker with a one-element list, for example reg
                // to [a]. Later calls build a new list each time, such as [a] to [a, b], so the
                // old list is never changed. Duplicate segments are kept.
                val newState: Any = listOf(segment)
                if (STATE_UPDATER.compareAndSet(this, oldState, newState)) return 1
                continue  // try again
            }
            if (oldState is List<*>) {
                val newState: List<Any?> = oldState + segment
                if (STATE_UPDATER.compareAndSet(this, oldState, newState)) return 1
                continue  // try again
            } else {
                // Any other kind of state is rejected here.
                throw IllegalStateException("Unexpected state: $oldState")
            }
        }
    }

    inner class CancelledState
}
