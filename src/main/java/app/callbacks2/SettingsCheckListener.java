/*
 * Checkbox listener that stores the new checked state in one preference chosen by kind. Kinds 0,
 * 2, 3 and 4 and the default each set a different Settings2 delegated property, passing the
 * Settings2 instance and the matching entry of Settings2.properties, as a Kotlin property
 * delegate's setValue takes them. Kind 1 instead writes a boolean into the AdSettings2 preferences
 * under a key from StringDecoder, and shows a toast when AdSettings2 then reports itself disabled.
 */
package app.callbacks2;

import android.widget.CompoundButton;

import ad.settings.AdSettingsFragment;
import ad.settings.FoundationFragment;
import adconfig.AdSettings2;
import kotlin.reflect.KProperty;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.activity.SettingsActivity;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public SettingsCheckListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                SettingsActivity.Launcher launcher = SettingsActivity.launcher;
                Settings2 settings2 = Settings2.INSTANCE;
                // Each delegate is paired with the properties entry of the same index, 20 here and
                // 138, 148, 166 and 163 below; a changed preference must keep both numbers in
                // step.
                Settings2.pref20.setValue(settings2, Settings2.properties[20], Boolean.valueOf(z));
                return;
            case 1:
                KProperty<Object>[] fonts = AdSettingsFragment.selectedFont;
                AdSettings2.prefs.putBoolean(StringDecoder.decode("", ""), z);
                // The check runs after putBoolean, so it sees the value just written; when
                // isEnabled is false a toast is shown, and otherwise nothing more happens.
                if (!AdSettings2.isEnabled()) {
                    RecorderUtils.showToast(StringDecoder.decode("", ""), 0, 0, 30, false, false);
                    return;
                }
                return;
            case 2:
                FoundationFragment.FoundationPrefs foundationPrefs = FoundationFragment.companion;
                Settings2 settings22 = Settings2.INSTANCE;
                Settings2.pref138.setValue(settings22, Settings2.properties[138], Boolean.valueOf(z));
                return;
            case 3:
                FoundationFragment.FoundationPrefs foundationPrefs2 = FoundationFragment.companion;
                Settings2 settings23 = Settings2.INSTANCE;
                Settings2.pref148.setValue(settings23, Settings2.properties[148], Boolean.valueOf(z));
                return;
            case 4:
                FoundationFragment.FoundationPrefs foundationPrefs3 = FoundationFragment.companion;
                Settings2 settings24 = Settings2.INSTANCE;
                Settings2.pref166.setValue(settings24, Settings2.properties[166], Boolean.valueOf(z));
                return;
            default:
                // Any kind above 4, or a negative one, lands here and writes pref163.
                FoundationFragment.FoundationPrefs foundationPrefs4 = FoundationFragment.companion;
                Settings2 settings25 = Settings2.INSTANCE;
                Settings2.pref163.setValue(settings25, Settings2.properties[163], Boolean.valueOf(z));
                return;
        }
    }
}
