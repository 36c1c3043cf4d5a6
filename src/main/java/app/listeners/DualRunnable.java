/*
 * Runnable that carries an int value and an untyped target. Mode 0 casts the target to e2_2 and
 * calls e2_2.a, and any other mode casts it to xa and calls xa.a.
 */
package app.listeners;

import com.inmobi.media.e2_2;
import com.inmobi.media.xa;

public final class DualRunnable implements Runnable {

    public final int mode;

    /**
     * The runtime type must fit the mode, or the cast throws ClassCastException.
     */
    public final Object target;

    public final int value;

    public DualRunnable(int value, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                e2_2.a((e2_2) this.target, this.value);
                break;
            default:
                xa.a((xa) this.target, this.value);
                break;
        }
    }
}
