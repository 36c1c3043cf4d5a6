/*
 * Runnable that holds a long and an int and passes both to the two-argument yk.a when run.
 */
package app.listeners;

import com.inmobi.media.yk;

public final class TimedCallTask implements Runnable {
    public final long timestamp;
    public final int mode;

    public TimedCallTask(long timestamp, int mode) {
        this.timestamp = timestamp;
        this.mode = mode;
    }

    @Override
    public final void run() {
        yk.a(this.timestamp, this.mode);
    }
}
