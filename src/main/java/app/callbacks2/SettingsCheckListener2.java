/*
 * Persists a settings switch's new checked state, with the kind choosing where it goes. Kinds 0,
 * 2, 3 and 4 write through a Settings2 delegated preference, each paired with its own entry of
 * delegatedProperties. Kind 1 and any other kind write a raw boolean to a key-value store, then
 * show a toast when the matching isActive check reports false.
 */
package app.callbacks2;

import android.widget.CompoundButton;

import adconfig.AdSettings2;
import strings.StringDecoder;
import upgrade.RecordingPrefs;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

/**
 * OnCheckedChangeListener used by the settings screens; the body that runs
 * is selected by the kind field.
 */
public final class SettingsCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public SettingsCheckListener2(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
            final boolean isChecked) {
        switch (kind) {
            case 0:
                // Each delegated preference is written together with its own delegatedProperties
                // entry (15 here; 145, 154 and 149 below), following the Kotlin delegate form
                // setValue(owner, property, value).
                Settings2.switchPref15.setValue(Settings2.INSTANCE,
                        Settings2.delegatedProperties[15], isChecked);
                return;

            case 1:
                AdSettings2.store.putBoolean(//
                        StringDecoder.decode("", ""), isChecked);
                // isActive is read after the store write, so the newly stored value is already in
                // place when it is checked.
                if (!AdSettings2.isActive()) {
                    RecorderUtils.showToast(//
                            StringDecoder.decode("", ""),
                            0,
                            0,
                            30,
                            false,
                            false);
                }
                return;

            case 2:
                Settings2.switchPref145.setValue(Settings2.INSTANCE,
                        Settings2.delegatedProperties[145], isChecked);
                return;

            case 3:
                Settings2.switchPref154.setValue(Settings2.INSTANCE,
                        Settings2.delegatedProperties[154], isChecked);
                return;

            case 4:
                Settings2.switchPref149.setValue(Settings2.INSTANCE,
                        Settings2.delegatedProperties[149], isChecked);
                return;

            default: {
                // Unlike kinds 0, 2, 3 and 4, this writes through Settings2.store under the key
                // taken from RecordingPrefs.
                Settings2.store.putBoolean(RecordingPrefs.prefKey, isChecked);
                if (!RecordingPrefs.isActive()) {
                    RecorderUtils.showToast(StringDecoder.decode("", ""),//
                            0,
                            0,
                            30,
                            false,
                            false);
                }
                return;
            }
        }
    }
}
