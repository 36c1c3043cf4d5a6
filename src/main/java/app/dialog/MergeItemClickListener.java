/*
 * Forwards a click to MergeSaveDialog.updateBitrateUi with the position and list captured when the
 * listener was made, so the position reflects construction time rather than later list changes.
 */
package app.dialog;

import android.view.View;

import java.util.List;

public final class MergeItemClickListener implements View.OnClickListener {

    public final int position;

    public final MergeSaveDialog dialog;

    public final List items;

    public MergeItemClickListener(int i, MergeSaveDialog mergeSaveDialog, List list) {
        this.position = i;
        this.dialog = mergeSaveDialog;
        this.items = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.updateBitrateUi(this.position, this.items);
    }
}
