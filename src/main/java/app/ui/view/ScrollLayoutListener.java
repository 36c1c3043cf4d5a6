/*
 * Layout listener that copies a scroll view's measured sizes into a ScrollDrugView after each
 * layout pass, and works out how far the drag view moves per pixel of scrolled content.
 */
package app.ui.view;

import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import voicerecorder.audiorecorder.voice.view.ScrollDrugView;

public final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScrollDrugView scrollDrugView;
    public final NestedScrollView scrollView;

    public ScrollLayoutListener(ScrollDrugView scrollDrugView, NestedScrollView nestedScrollView) {
        this.scrollDrugView = scrollDrugView;
        this.scrollView = nestedScrollView;
    }

    @Override
    public final void onGlobalLayout() {
        NestedScrollView nestedScrollView = scrollView;
        int height = nestedScrollView.getHeight();
        ScrollDrugView scrollDrugView = this.scrollDrugView;
        scrollDrugView.viewportHeight = height;
        scrollDrugView.visibleHeight = nestedScrollView.getHeight() - nestedScrollView.getPaddingTop() - nestedScrollView.getPaddingBottom();
        // Assumes the scroll view has its single content child in place when layout runs.
        scrollDrugView.contentHeight = nestedScrollView.getChildAt(0).getHeight();
        int height2 = nestedScrollView.getHeight();
        int height3 = scrollDrugView.getHeight();
        // Free drag track divided by scrollable content. E.g. view 1000 tall, no padding, drag
        // view 100, content 3000: 900 / 2000 = 0.45. When the content exactly fits, the divisor is
        // 0 and float division gives Infinity or NaN rather than throwing.
        scrollDrugView.scrollRatio = (1.0f * (height2 - height3)) / (scrollDrugView.contentHeight - scrollDrugView.visibleHeight);
    }
}
