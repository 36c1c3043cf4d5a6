/*
 * Stores a three-way radio choice in Settings2.radioMode and shows a message after each change.
 */
package ad.settings;

import android.widget.RadioGroup;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class OpenCloseRadioListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        FoundationFragment.FoundationPrefs foundationPrefs = FoundationFragment.companion;
        Settings2 settings2 = Settings2.instance;
        // rb_open gives 1 and rb_close gives 0. Any other id, including -1 when the group is
        // cleared, gives 2.
        int mode = checkedId == R.id.rb_open ? 1 : checkedId == R.id.rb_close ? 0 : 2;

        // Index 62 is the delegatedProperties entry paired with radioMode here.
        Settings2.radioMode.setValue(settings2, Settings2.delegatedProperties[62], mode);

        RecorderUtils.showMessage(StringLookup.StringDecoder.decode("", ""), 0, 0, 30, false, false);
    }


}
