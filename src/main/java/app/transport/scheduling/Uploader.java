/*
 * Base for uploads whose context, synchronization guard, metrics store and work scheduler are
 * public fields that helpers read directly, as ScheduleRetryCriticalSection does with
 * workScheduler; subclasses supply logAndUpdateState.
 */
package app.transport.scheduling;

import android.content.Context;

import app.transport.TransportContext;
import app.transport.persistence.ClientHealthMetricsStore;
import app.transport.synchronization.SynchronizationGuard;

/** Sends the pending events of a transport, or has them retried later. */
public abstract class Uploader {
    public interface WorkScheduler {
        void schedule(TransportContext transportContext, int attempt);
    }

    public Context context;
    public SynchronizationGuard guard;
    public ClientHealthMetricsStore clientHealthMetricsStore;
    public WorkScheduler workScheduler;

    public abstract void logAndUpdateState(TransportContext transportContext, int attempt);
}
