/*
 * Watches the visible window height on each global layout pass and reports large drops and rises
 * to the ProgressState listener. ProgressState.progress holds the last baseline height, and zero
 * means no baseline has been recorded yet.
 */
package voicerecorder.audiorecorder.voice.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProgressState state;
    public final View rootView;

    public LayoutListener(ProgressState progressState, View view) {
        this.state = progressState;
        this.rootView = view;
    }

    @Override
    public final void onGlobalLayout() {
        int screenHeight;
        ProgressState progressState = this.state;
        ProgressState.ProgressListener progressListener;
        Rect r = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        // The first pass only records a height, since there is nothing to compare it with yet.
        if (progressState.progress == 0) {
            progressState.progress = visibleHeight;
        } else if (progressState.progress != visibleHeight) {
            // Only react to changes larger than a fifth of the screen height
            int difference = progressState.progress - visibleHeight;
            // The threshold is a fifth of the screen height. On a 2000 px screen, a drop from 1900
            // to 1100 (800 > 400) calls onProgress(800). A drop of 300 changes nothing and keeps
            // the old baseline.
            screenHeight = DeviceInfo.getScreenHeight(this.rootView.getContext()) / 5;
            if (difference > screenHeight) {
                progressListener = progressState.listener;
                if (progressListener != null) {
                    progressListener.onProgress(progressState.progress - visibleHeight);
                }
                // The baseline moves only after a reported change. Smaller shifts are therefore
                // measured against the old height until they exceed the threshold in total.
                progressState.progress = visibleHeight;
                return;
            }
            difference = visibleHeight - progressState.progress;
            screenHeight = DeviceInfo.getScreenHeight(this.rootView.getContext()) / 5;
            // A rise of more than a fifth, such as 1100 back to 1900, calls onFinish. The baseline
            // is updated even when no listener is set.
            if (difference > screenHeight) {
                progressListener = progressState.listener;
                if (progressListener != null) {
                    progressListener.onFinish();
                }
                progressState.progress = visibleHeight;
            }
        }
    }
}
