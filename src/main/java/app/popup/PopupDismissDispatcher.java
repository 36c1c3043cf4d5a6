/*
 * Shared dismiss listener where the kind picks the popup class to cast to: 0 is
 * GoogleRestoreGuidePopup, 1 is RecordGuidePopup, 2 is TileGuidePopup, and any other value is
 * SaveTrimPopup. Every branch only resets the dim alpha to zero.
 */
package app.popup;

import android.widget.PopupWindow;

import app.base.DimPopupWindow;

public final class PopupDismissDispatcher implements PopupWindow.OnDismissListener {
    public final int kind;
    public final DimPopupWindow target;

    public PopupDismissDispatcher(DimPopupWindow popup, int i) {
        this.kind = i;
        this.target = popup;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                GoogleRestoreGuidePopup googleRestoreGuidePopup = (GoogleRestoreGuidePopup) this.target;
                googleRestoreGuidePopup.setDimAlpha(0, 0);
                return;
            case 1:
                RecordGuidePopup recordGuidePopup = (RecordGuidePopup) this.target;
                recordGuidePopup.setDimAlpha(0, 0);
                return;
            case 2:
                TileGuidePopup tileGuidePopup = (TileGuidePopup) this.target;
                int i = 0 | 0;
                tileGuidePopup.setDimAlpha(0, 0);
                return;
            // SaveTrimPopup passes kind 3, which reaches this branch, and any unlisted kind must
            // belong to a SaveTrimPopup or the cast fails.
            default:
                SaveTrimPopup saveTrimPopup = (SaveTrimPopup) this.target;
                saveTrimPopup.setDimAlpha(0, 0);
                return;
        }
    }
}
