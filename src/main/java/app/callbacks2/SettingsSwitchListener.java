/*
 * Switch listener that follows the checkbox listener's pattern: each kind stores the new state in
 * one preference. Kinds 0, 2 and 3 set Settings2 delegated properties at indices 14, 141 and 165.
 * Kind 1 writes a boolean into the AdSettings2 preferences and shows a toast if AdSettings2 is
 * disabled afterwards. Any other kind passes the state to Settings2.setFoundationToggle.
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

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public SettingsSwitchListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                SettingsActivity.Launcher launcher = SettingsActivity.launcher;
                Settings2 settings2 = Settings2.INSTANCE;
                // The delegate and the properties entry share index 14; they must stay paired if
                // the preference changes.
                Settings2.pref14.setValue(settings2, Settings2.properties[14], Boolean.valueOf(z));
                return;
            case 1:
                // Reading AdSettingsFragment.selectedFont initializes that class if it has not
                // been initialized.
                KProperty<Object>[] fonts = AdSettingsFragment.selectedFont;
                AdSettings2.prefs.putBoolean(StringDecoder.decode("", ""), z);
                // The toast appears only when isEnabled returns false after the write; an enabled
                // result ends the handler with no message.
                if (!AdSettings2.isEnabled()) {
                    RecorderUtils.showToast(StringDecoder.decode("", ""), 0, 0, 30, false, false);
                    return;
                }
                return;
            case 2:
                FoundationFragment.FoundationPrefs foundationPrefs = FoundationFragment.companion;
                Settings2 settings22 = Settings2.INSTANCE;
                Settings2.pref141.setValue(settings22, Settings2.properties[141], Boolean.valueOf(z));
                return;
            case 3:
                FoundationFragment.FoundationPrefs foundationPrefs2 = FoundationFragment.companion;
                Settings2 settings23 = Settings2.INSTANCE;
                Settings2.pref165.setValue(settings23, Settings2.properties[165], Boolean.valueOf(z));
                return;
            default:
                FoundationFragment.FoundationPrefs foundationPrefs3 = FoundationFragment.companion;
                // Unlike the other kinds, this one goes through a Settings2 method instead of
                // setting a delegate directly, so anything else that method does runs on each
                // toggle.
                Settings2.INSTANCE.setFoundationToggle(z);
                return;
        }
    }
}
