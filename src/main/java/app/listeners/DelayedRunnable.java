/*
 * Carries four arguments and a kind so that a call can be packaged as a Runnable and run later.
 * Kind 0 passes the arguments to ni.b, and any other kind delivers a media load event to a
 * SourceListener.
 */
package app.listeners;

import app.media.LoadData;
import app.media.LoadInfo;
import app.media.SourceListener;

import com.inmobi.media.Hi;
import com.inmobi.media.gi;
import com.inmobi.media.ni;
import com.inmobi.media.oi;
import com.inmobi.media.po;

public final class DelayedRunnable implements Runnable {

    public final Object first;
    public final Object fourth;
    /**
     * 0 selects the ni.b call; any other value selects the load-event delivery.
     */
    public final int kind;
    public final Object second;
    public final Object third;

    public DelayedRunnable(Object first, Object second, Object third, Object fourth, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                po poVar = (po) this.first;
                Hi hi = (Hi) this.second;
                ni.b(poVar, hi, (oi) this.third, (gi) this.fourth);
                break;
            default:
                // For load events, first is the event target whose index and period id are sent
                // and second is the listener. Third and fourth are the LoadInfo and LoadData, in
                // that order.
                SourceListener.EventTarget target = (SourceListener.EventTarget) this.first;
                ((SourceListener) this.second).onLoad(target.index, target.periodId, (LoadInfo) this.third, (LoadData) this.fourth);
                break;
        }
    }
}
