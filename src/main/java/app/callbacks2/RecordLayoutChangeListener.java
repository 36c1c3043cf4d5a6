/*
 * One-shot layout listener. On its first layout change it passes the new height of the laid-out
 * view to RecordActivity.updateHeight, together with the wave view and index, and then removes
 * itself from the status layout.
 */
package app.callbacks2;

import android.view.View;

import voicerecorder.audiorecorder.voice.activity.RecordActivity;
import voicerecorder.audiorecorder.voice.view.AudioRecordView;

public final class RecordLayoutChangeListener implements View.OnLayoutChangeListener {
    public final RecordActivity activity;
    public final int index;
    public final AudioRecordView waveView;

    public RecordLayoutChangeListener(RecordActivity recordActivity, AudioRecordView audioRecordView, int i) {
        this.activity = recordActivity;
        this.waveView = audioRecordView;
        this.index = i;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        RecordActivity recordActivity = this.activity;
        // The height is the new bottom minus the new top; for example top 100 and bottom 340 give
        // 240.
        RecordActivity.updateHeight(recordActivity, this.waveView, this.index, i4 - i2);
        View statusLayout = recordActivity.getStatusLayout();
        if (statusLayout != null) {
            // If the status layout is null, nothing is removed, so the listener stays attached and
            // fires again.
            statusLayout.removeOnLayoutChangeListener(this);
        }
    }
}
