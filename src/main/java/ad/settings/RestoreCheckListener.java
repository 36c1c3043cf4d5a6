/*
 * Turns the checked radio button into a restore mode and stores that mode on
 * RestoreDebugFragment's companion.
 */
package ad.settings;

import android.widget.RadioGroup;

import voicerecorder.audiorecorder.voice.R;

/** The restore debug page's "restore empty" choice: rb_empty1..4 select restore modes 1..4. */
public final class RestoreCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final int kind;

    public RestoreCheckListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int mode;
        if (checkedId == R.id.rb_empty1) {
            mode = 1;
        } else if (checkedId == R.id.rb_empty2) {
            mode = 2;
        } else if (checkedId == R.id.rb_empty3) {
            mode = 3;
        } else {
            // Any other id falls back to mode 4, including the -1 that RadioGroup reports when the
            // group is cleared.
            mode = 4;
        }
        RestoreDebugFragment.Companion.setRestoreMode(mode);
    }
}
