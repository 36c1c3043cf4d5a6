/*
 * Applies the same relabeling as SortLabelRadioListener but for SortDialog: a change of sort
 * criterion sets rbNewer and rbOlder to the string pair for time, name, duration or size, using
 * the same resource ids per criterion. Any other checked id, including -1 when the group is
 * cleared, leaves both labels unchanged.
 */
package app.dialog;

import android.widget.RadioGroup;

import voicerecorder.audiorecorder.voice.R;

public final class SortOrderRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final SortDialog dialog;

    public SortOrderRadioListener(SortDialog sortDialog) {
        this.dialog = sortDialog;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SortDialog sortDialog = this.dialog;
        if (i == R.id.rb_time) {
            sortDialog.getBinding().rbNewer.setText(sortDialog.getString(2131886488));
            sortDialog.getBinding().rbOlder.setText(sortDialog.getString(2131886489));
            return;
        }
        if (i == R.id.rb_name) {
            sortDialog.getBinding().rbNewer.setText(sortDialog.getString(2131887001));
            sortDialog.getBinding().rbOlder.setText(sortDialog.getString(2131887006));
            return;
        }
        // Duration and size share one if/else chain without a return, so at most one pair is
        // applied per call.
        if (i == R.id.rb_duration) {
            sortDialog.getBinding().rbNewer.setText(sortDialog.getString(2131887004));
            sortDialog.getBinding().rbOlder.setText(sortDialog.getString(2131887003));
        } else if (i == R.id.rb_size) {
            sortDialog.getBinding().rbNewer.setText(sortDialog.getString(2131887005));
            sortDialog.getBinding().rbOlder.setText(sortDialog.getString(2131887002));
        }
    }
}
