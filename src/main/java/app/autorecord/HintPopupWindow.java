/*
 * A PopupWindow that lowers the shared AppState.visibleHintCount by one on each dismiss, never
 * taking it below zero.
 */
package app.autorecord;

import app.clicks.AppState;

import android.content.Context;
import android.widget.PopupWindow;

public final class HintPopupWindow extends PopupWindow {
    public static final int ZERO = 0;

    public HintPopupWindow(Context context) {
        super(context);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        int count = AppState.visibleHintCount;
        if (count > 0) {
            AppState.visibleHintCount = count - 1;
        }
    }
}
