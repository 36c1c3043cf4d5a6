package app.popup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Touch listener for a DeleteMarkPopup that forwards events to the popup's content view while
 * outside touches are disabled. It consumes each event unless the popup is both outside-touchable
 * and focusable.
 */
public final class PopupTouchListener implements View.OnTouchListener {
    public final DeleteMarkPopup popup;

    public PopupTouchListener(DeleteMarkPopup deleteMarkPopup) {
        this.popup = deleteMarkPopup;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        PopupWindow deleteMarkPopup = this.popup;
        // Forwarding happens only when outside touches are off, and a null content view is
        // skipped.
        if (!deleteMarkPopup.isOutsideTouchable()) {
            View contentView = deleteMarkPopup.getContentView();
            if (contentView != null) {
                contentView.dispatchTouchEvent(event);
            }
        }
        boolean focusable = deleteMarkPopup.isFocusable();
        // Returns false only when both flags are true, letting the window handle the touch itself;
        // every other combination returns true and consumes it.
        return !(deleteMarkPopup.isOutsideTouchable() & focusable);
    }
}
