/*
 * Touch listener that returns yc_2.a's result for the view and event; returning true marks the
 * event consumed.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.yc_2;

public final class ViewTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return yc_2.a(v, event);
    }
}
