/*
 * Shared dismiss listener whose kind chooses which popup class the target is cast to. Kind 0
 * handles ChangeLocationPopup and any other kind handles PlayGuidePopup2.
 */
package app.popup;

import android.widget.PopupWindow;

import app.base.DimPopupWindow;

public final class PopupDismissAction implements PopupWindow.OnDismissListener {
    public final int kind;
    public final DimPopupWindow target;

    public PopupDismissAction(DimPopupWindow popup, int i) {
        this.kind = i;
        this.target = popup;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        // A kind that does not match the target's real class makes the cast throw
        // ClassCastException during dismissal.
        switch (this.kind) {
            case 0:
                ChangeLocationPopup changeLocationPopup = (ChangeLocationPopup) this.target;
                changeLocationPopup.setDimAlpha(0, 0);
                // The dim is cleared first, and only then does the optional dismissAction run, so
                // the callback sees an undimmed screen.
                if (changeLocationPopup.dismissAction != null) changeLocationPopup.dismissAction.invoke();
                return;
            default:
                PlayGuidePopup2 playGuidePopup2 = (PlayGuidePopup2) this.target;
                playGuidePopup2.setDimAlpha(0, 0);
                return;
        }
    }
}
