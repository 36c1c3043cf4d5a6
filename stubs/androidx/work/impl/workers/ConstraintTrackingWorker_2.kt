// Stand-in for WorkManager internals (obfuscated name): the lock, constraints-unmet flag and result future that
// ConstraintTrackingWorker keeps private, as the inlined dispatcher branch reads them.
package androidx.work.impl.workers

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

class ConstraintTrackingWorker_2 {
    @JvmField val f = Any()
    @JvmField @Volatile var g = false
    @JvmField val h: SettableFuture<ListenableWorker.Result> = SettableFuture.create()
}
