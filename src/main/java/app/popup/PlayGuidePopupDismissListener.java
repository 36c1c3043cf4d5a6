package app.popup;

import android.widget.PopupWindow;

/**
 * On dismissal of a PlayGuidePopup, sets its dim alpha back to zero so nothing stays darkened.
 */
public final class PlayGuidePopupDismissListener implements PopupWindow.OnDismissListener {
    public final PlayGuidePopup popup;

    public PlayGuidePopupDismissListener(PlayGuidePopup playGuidePopup) {
        this.popup = playGuidePopup;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.popup.setDimAlpha(0, 0);
    }
}
