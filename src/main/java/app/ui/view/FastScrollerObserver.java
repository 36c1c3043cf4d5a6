/*
 * Adapter data observer that sets the scroller's field s back to 0 whenever the whole data set
 * changes or a range of items is removed; other notifications leave it alone.
 */
package app.ui.view;

import androidx.recyclerview.widget.RecyclerView;

import voicerecorder.audiorecorder.voice.view.RecyclerViewFastScroller;

public final class FastScrollerObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerViewFastScroller scroller;

    public FastScrollerObserver(RecyclerViewFastScroller recyclerViewFastScroller) {
        this.scroller = recyclerViewFastScroller;
    }

    @Override
    public final void onChanged() {
        scroller.s = 0;
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        scroller.s = 0;
    }
}
