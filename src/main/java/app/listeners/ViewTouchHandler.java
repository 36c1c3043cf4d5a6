/*
 * Touch listener that returns Qh.a's result for the view and event; returning true marks the event
 * consumed.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Qh;

public final class ViewTouchHandler implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return Qh.a(v, event);
    }
}
