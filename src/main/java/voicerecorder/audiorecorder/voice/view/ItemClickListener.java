/*
 * Handles a row tap in CommonSingleChooseDialog by looking up the item at the tapped position,
 * dismissing the dialog, then passing the item to onItemChosen; a position with no item does
 * nothing.
 */
package voicerecorder.audiorecorder.voice.view;

import android.view.View;

import choice.ChooseItem;

import voicerecorder.audiorecorder.voice.base.BaseAdapter;

public final class ItemClickListener implements BaseAdapter.OnItemClickListener {
    public final CommonSingleChooseDialog.MyAdapter adapter;
    public final CommonSingleChooseDialog dialog;

    @Override
    public void onItemClick(View view, int position) {
        ChooseItem item = (ChooseItem) this.adapter.getItem(position);
        if (item != null) {
            CommonSingleChooseDialog dialog = this.dialog;
            dialog.dismiss();
            dialog.onItemChosen.invoke(item);
        }

    }

    public ItemClickListener(CommonSingleChooseDialog.MyAdapter adapter, CommonSingleChooseDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }
}
