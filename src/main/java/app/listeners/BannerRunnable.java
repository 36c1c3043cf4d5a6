/*
 * Runnable that passes its stored a2_2 target to the static a2_2.b when mode is 0, and to a2_2.d
 * for every other mode.
 */
package app.listeners;

import com.inmobi.media.a2_2;

public final class BannerRunnable implements Runnable {

    public final int mode;

    public final a2_2 target;

    public BannerRunnable(a2_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                a2_2.b(this.target);
                break;
            default:
                a2_2.d(this.target);
                break;
        }
    }
}
