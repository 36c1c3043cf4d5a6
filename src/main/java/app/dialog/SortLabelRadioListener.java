/*
 * When the sort criterion radio changes, relabels the two order buttons rbNewer and rbOlder in
 * SortDialog2 with a string pair chosen for time, name, duration or size. An id outside these four
 * leaves both labels as they were. Only the labels change; the checked order button stays the
 * same.
 */
package app.dialog;

import android.widget.RadioGroup;

import voicerecorder.audiorecorder.voice.R;

public final class SortLabelRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final SortDialog2 dialog;

    public SortLabelRadioListener(SortDialog2 sortDialog2) {
        this.dialog = sortDialog2;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SortDialog2 sortDialog2 = this.dialog;
        // Each branch sets both buttons, so switching criteria never leaves a mixed pair of
        // labels.
        if (i == R.id.rb_time) {
            sortDialog2.getBinding().rbNewer.setText(sortDialog2.getString(2131886488));
            sortDialog2.getBinding().rbOlder.setText(sortDialog2.getString(2131886489));
            return;
        }
        if (i == R.id.rb_name) {
            sortDialog2.getBinding().rbNewer.setText(sortDialog2.getString(2131887001));
            sortDialog2.getBinding().rbOlder.setText(sortDialog2.getString(2131887006));
            return;
        }
        if (i == R.id.rb_duration) {
            sortDialog2.getBinding().rbNewer.setText(sortDialog2.getString(2131887004));
            sortDialog2.getBinding().rbOlder.setText(sortDialog2.getString(2131887003));
        } else if (i == R.id.rb_size) {
            sortDialog2.getBinding().rbNewer.setText(sortDialog2.getString(2131887005));
            sortDialog2.getBinding().rbOlder.setText(sortDialog2.getString(2131887002));
        }
    }
}
