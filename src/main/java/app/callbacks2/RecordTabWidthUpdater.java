/*
 * In transcribe mode, gives the two tab labels equal widths. The wider of the two current label
 * widths becomes each label's width, the container gets twice that, and the divider gets that
 * width minus a 4dp dimension converted to pixels. TabSwitchTextFitJob posts it after the text
 * sizes have been fitted. Outside transcribe mode it changes nothing.
 */
package app.callbacks2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.RecordActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class RecordTabWidthUpdater implements Runnable {
    public final RecordActivity activity;
    public final TextView leftLabel;
    public final TextView rightLabel;
    public final View container;
    public final View divider;

    public RecordTabWidthUpdater(RecordActivity recordActivity, TextView textView, TextView textView2, View view, View view2) {
        this.activity = recordActivity;
        this.leftLabel = textView;
        this.rightLabel = textView2;
        this.container = view;
        this.divider = view2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecordActivity recordActivity = this.activity;
        if (recordActivity.getTranscribeMode()) {
            TextView[] textViewArr = {this.leftLabel, this.rightLabel};
            int size = 0;
            // Starting at MIN_VALUE means the first width always wins; for example widths 120 and
            // 150 give 150.
            int iMax = Integer.MIN_VALUE;
            int i = 0;
            while (i < 2) {
                int width = textViewArr[i].getWidth();
                if (width > iMax) {
                    iMax = width;
                }
                i++;
                size = 0;
            }
            View view2 = this.container;
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
            // The container spans both labels; with 150 it becomes 300.
            layoutParams.width = iMax * 2;
            // Params are reassigned through setLayoutParams, which requests a new layout pass;
            // mutating the object alone would not.
            view2.setLayoutParams(layoutParams);
            for (int i2 = size; i2 < 2; i2++) {
                View view3 = textViewArr[i2];
                ViewGroup.LayoutParams layoutParams2 = view3.getLayoutParams();
                layoutParams2.width = iMax;
                view3.setLayoutParams(layoutParams2);
            }
            View view4 = this.divider;
            ViewGroup.LayoutParams layoutParams3 = view4.getLayoutParams();
            // For example 150 minus a 4dp dimension of 12 px (at 3x density) gives a divider of
            // 138.
            layoutParams3.width = iMax - RecorderUtils.getDimensionPixels(R.dimen.dp_4, recordActivity);
            view4.setLayoutParams(layoutParams3);
        }
    }
}
