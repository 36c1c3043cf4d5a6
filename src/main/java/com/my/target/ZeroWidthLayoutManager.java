/*
 * Linear layout manager that sets each child's requested width to zero just before the standard
 * child measurement.
 */
package com.my.target;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ZeroWidthLayoutManager extends LinearLayoutManager {


    @Override
    public final void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Multiplying by zero always gives 0, so every measure pass resets the width before super
        // builds the spec.
        lp.width = (int) (getWidth() * 0f);
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }

    @Override
    public final void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
    }

    protected ZeroWidthLayoutManager() {
        super(null);
    }
}
