/*
 * Holds sync flags decoded from a bit mask in which each set bit turns an option off: 1 turns off
 * notify, 2 turns off force and 4 drops the timestamp. The default of 7 therefore turns all three
 * off.
 */
package app.drive.task;

public final class SyncOptions {

    public final boolean notify;
    public final boolean force;
    public final Long timestamp;

    public SyncOptions() {
        this(null, 7);
    }

    public SyncOptions(Long timestamp, int i) {
        notify = (i & 1) == 0;
        force = (i & 2) == 0;
        this.timestamp = (i & 4) != 0 ? null : timestamp;
    }
}
