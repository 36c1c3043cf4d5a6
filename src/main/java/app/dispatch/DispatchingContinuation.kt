package app.dispatch

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation

/** A dispatched continuation that keeps a reusable cancellable continuation in [reusable]. */
abstract class DispatchingContinuation : Continuation<Any?> {
    @Volatile @JvmField var reusable: Any? = null

    companion object {
        @JvmField
        val reusableUpdater: AtomicReferenceFieldUpdater<DispatchingContinuation, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(DispatchingContinuation::class.java, Any::class.java, "reusable")
    }
}
