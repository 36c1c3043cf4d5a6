/*
 * A ThreadPoolExecutor that passes every task given to execute through zzcy.zza().zza(...) first,
 * so the pool runs the returned Runnable instead of the original.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzcy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TracingThreadPoolExecutor extends ThreadPoolExecutor {
    @Override// java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.AbstractExecutorService, java.util.concurrent.ExecutorService, java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // AbstractExecutorService.submit and invokeAll route through execute, so Future-based
        // submissions are wrapped as well.
        super.execute(zzcy.zza().zza(runnable));
    }

    public TracingThreadPoolExecutor(int n, int n2, long l, TimeUnit timeUnit, BlockingQueue blockingQueue) {
        super(n, n2, l, timeUnit, blockingQueue);
    }
}
