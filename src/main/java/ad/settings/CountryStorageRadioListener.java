/*
 * Maps the checked radio button id to an int code and stores it in a Settings2 delegated property.
 * Kind 0 sets countryStorageOption. Every other kind sets storageOption. No branch shows a
 * message.
 */
package ad.settings;

import android.widget.RadioGroup;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class CountryStorageRadioListener implements RadioGroup.OnCheckedChangeListener {

    // Selects which setting this listener writes.
    public final int kind;

    public CountryStorageRadioListener(int i) {
        this.kind = i;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (kind) {
            case 0:
                FoundationFragment.FoundationPrefs foundationPrefs = FoundationFragment.companion;
                // Only rb_low_country stores 0. Every other id stores 1, including the -1 that
                // RadioGroup reports when the group is cleared.
                if (checkedId == R.id.rb_low_country) {
                    Settings2 settings2 = Settings2.instance;
                    Settings2.countryStorageOption.setValue(settings2, Settings2.delegatedProperties[105], 0);
                    return;
                }
                Settings2 settings22 = Settings2.instance;
                Settings2.countryStorageOption.setValue(settings22, Settings2.delegatedProperties[105], 1);
                return;

            default:
                FoundationFragment.FoundationPrefs foundationPrefs2 = FoundationFragment.companion;
                // Maps cb_system to 0, cb_storage to 1 and cb_audio to 2. Any other id, such as -1
                // after the group is cleared, leaves storageOption unchanged.
                if (checkedId == R.id.cb_storage) {
                    Settings2 settings23 = Settings2.instance;
                    Settings2.storageOption.setValue(settings23, Settings2.delegatedProperties[156], 1);
                } else if (checkedId == R.id.cb_audio) {
                    Settings2 settings24 = Settings2.instance;
                    Settings2.storageOption.setValue(settings24, Settings2.delegatedProperties[156], 2);
                } else if (checkedId == R.id.cb_system) {
                    Settings2 settings25 = Settings2.instance;
                    Settings2.storageOption.setValue(settings25, Settings2.delegatedProperties[156], 0);
                }

                return;
        }
    }

}
