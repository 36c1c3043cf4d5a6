/*
 * Refreshes a page holder whenever the observed view is laid out again, passing the same list
 * captured at construction. The old and new bounds are ignored, so every layout pass triggers a
 * refresh.
 */
package app.tasks;

import android.view.View;

import java.util.ArrayList;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final PageViewHolder holder;
    public final ArrayList items;

    public LayoutChangeListener(PageViewHolder pageViewHolder, ArrayList arrayList) {
        this.holder = pageViewHolder;
        this.items = arrayList;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        ArrayList arrayList = this.items;
        PageViewHolder.refresh(this.holder, arrayList);
    }
}
