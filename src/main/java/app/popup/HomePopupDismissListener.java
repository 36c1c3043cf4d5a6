package app.popup;

import android.widget.PopupWindow;

/**
 * On dismissal of a HomePopup, resets its dim alpha to zero through DimPopupWindow.setDimAlpha.
 */
public final class HomePopupDismissListener implements PopupWindow.OnDismissListener {
    public final HomePopup popup;

    public HomePopupDismissListener(HomePopup homePopup) {
        this.popup = homePopup;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.popup.setDimAlpha(0, 0);
    }
}
