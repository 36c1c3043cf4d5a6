package app.popup;

import android.view.View;

/** The re-record guide's highlighted button: runs the screen's action, then closes the guide. */
public final class GuideClickListener implements View.OnClickListener {
    public final RecordGuidePopup2 popup;

    public GuideClickListener(RecordGuidePopup2 popup, int kind) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.callback.invoke();
        popup.dismiss();
    }
}
