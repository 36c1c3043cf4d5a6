/*
 * Holds an uploader, a transport context and an attempt count. execute asks the uploader's work
 * scheduler for another run with the attempt raised by one, and answers null as the section
 * result.
 */
package app.transport.scheduling;

import app.transport.TransportContext;

/** Offline: the upload is scheduled again with the next attempt number. */
public final class ScheduleRetryCriticalSection {
    private final Uploader uploader;
    private final TransportContext transportContext;
    private final int attempt;

    public ScheduleRetryCriticalSection(Uploader uploader, TransportContext transportContext, int attempt) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }

    public Object execute() {
        // Attempt 2 schedules attempt 3, and the final stored count is left unchanged.
        uploader.workScheduler.schedule(transportContext, attempt + 1);
        return null;
    }
}
