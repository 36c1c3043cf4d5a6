package app.transport.synchronization;

public interface SynchronizationGuard {
    /** Runs [section] under the store's lock and answers its result. */
    Object runCriticalSection(Object section);
}
