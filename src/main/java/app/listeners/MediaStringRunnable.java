/*
 * Defers a call on an xa target with two strings as a Runnable. Kind 0 calls xa.e and any other
 * kind calls xa.f, each receiving the target and then the strings in constructor order.
 */
package app.listeners;

import com.inmobi.media.xa;

public final class MediaStringRunnable implements Runnable {

    public final String first;
    public final int kind;
    public final xa target;
    public final String second;

    public MediaStringRunnable(xa target, String first, String second, int i) {
        this.kind = i;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                xa.e(this.target, this.first, this.second);
                break;
            default:
                xa.f(this.target, this.first, this.second);
                break;
        }
    }
}
