/*
 * Places a label centered over the seek bar's thumb for a given progress, flipping direction in
 * right-to-left layouts. The thumb's x position is the padded track width times progress over max,
 * plus one padding. Half the label's width is subtracted so its center lines up with the thumb.
 */
package app.callbacks2;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import voicerecorder.audiorecorder.voice.activity.VoiceChangeActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class VoiceSeekThumbPositioner implements Runnable {
    public final int progress;
    public final SeekBar seekBar;
    public final int padding;
    public final TextView thumbLabel;
    public final VoiceChangeActivity activity;

    public VoiceSeekThumbPositioner(int i, SeekBar seekBar, int i2, TextView textView, VoiceChangeActivity voiceChangeActivity) {
        this.progress = i;
        this.seekBar = seekBar;
        this.padding = i2;
        this.thumbLabel = textView;
        this.activity = voiceChangeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // For example width 800, padding 40, progress 50 and max 100 give 720*50/100+40 = 400. The
        // division truncates, and a max of 0 throws ArithmeticException.
        int width = (((this.seekBar.getWidth() - (this.padding * 2)) * this.progress) / this.seekBar.getMax()) + this.padding;
        View textView = this.thumbLabel;
        int width2 = width - (textView.getWidth() / 2);
        // A 100 px label gives 400-50 = 350. The value is negated in RTL so that the offset runs
        // from the right edge.
        textView.setTranslationX(RecorderUtils.isRtlLayout(this.activity) ? width2 * (-1) : width2);
    }
}
