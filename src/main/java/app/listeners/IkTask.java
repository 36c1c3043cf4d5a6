/*
 * Runnable bound to one Ik instance; running it calls Ik.c on that instance when mode is 0, and
 * Ik.a for every other mode.
 */
package app.listeners;

import com.inmobi.media.Ik;

public final class IkTask implements Runnable {

    public final int mode;

    public final Ik target;

    public IkTask(Ik ik, int mode) {
        this.mode = mode;
        this.target = ik;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Ik.c(this.target);
                break;
            default:
                Ik.a(this.target);
                break;
        }
    }
}
