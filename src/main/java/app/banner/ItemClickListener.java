package app.banner;

import android.view.View;

import app.popup.ChooseFolderPopup;

/** Click on an item of a popup's list; kind 1: the folder chooser's folder at that position. */
public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final Object target;

    public ItemClickListener(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            ChooseFolderPopup popup = (ChooseFolderPopup) target;
            popup.onSelect.invoke(position);
            popup.dismiss();
        }
    }
}
