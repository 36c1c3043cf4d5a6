/*
 * Wraps a call on an xa object as a Runnable: kind 0 runs xa.b on the target, and any other kind
 * runs xa.c.
 */
package app.listeners;

import com.inmobi.media.xa;

public final class MediaActionRunnable implements Runnable {

    public final int kind;
    public final xa target;

    public MediaActionRunnable(xa target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                xa.b(this.target);
                break;
            default:
                xa.c(this.target);
                break;
        }
    }
}
