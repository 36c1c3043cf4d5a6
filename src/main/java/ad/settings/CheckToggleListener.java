/*
 * Turns a switch change into a boolean write, chosen by the kind given at construction. Kinds 0
 * and 1 write through AdSettings2.store and show a message when AdSettings2.isEnabled() then
 * returns false. Kind 2 writes through MMKV, and any other kind writes
 * RecordingPrefs.primaryToggleKey into Settings2.store.
 */
package ad.settings;

import android.widget.CompoundButton;

import com.tencent.mmkv.MMKV;

import kotlin.reflect.KProperty;
import adconfig.AdSettings2;
import upgrade.RecordingPrefs;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class CheckToggleListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which setting this listener writes.
    public final int kind;

    public CheckToggleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                {
                    // Kinds 0 and 1 run the same steps: store, then show a message only if
                    // isEnabled() returns false.
                    String string = StringLookup.StringDecoder.decode("", "");
                    AdSettings2.store.m(string, isChecked);
                    if (AdSettings2.isEnabled()) {
                        return;
                    }
                    RecorderUtils.showMessage(StringLookup.StringDecoder.decode("", ""), 0, 0, 30, false, false);
                    return;
                }
            case 1:
                {
                    String string = StringLookup.StringDecoder.decode("", "");
                    AdSettings2.store.m(string, isChecked);
                    if (AdSettings2.isEnabled()) {
                        return;
                    }
                    RecorderUtils.showMessage(StringLookup.StringDecoder.decode("", ""), 0, 0, 30, false, false);
                    return;
                }
            case 2:
                {
                    FoundationFragment.FoundationPrefs foundationPrefs = FoundationFragment.companion;
                    // Unlike the other branches, this writes through the object returned by
                    // MMKV.h() instead of AdSettings2.store or Settings2.store, and shows no
                    // message.
                    MMKV h = MMKV.h();
                    String string2 = StringLookup.StringDecoder.decode("", "");
                    h.m(string2, isChecked);
                    return;
                }
            default:

                RecordingPrefs.instance.getClass();
                Settings2.instance.getClass();
                // Same flow as the default branch of CheckSettingListener, but it writes
                // primaryToggleKey instead of secondaryToggleKey.
                Settings2.store.m(RecordingPrefs.primaryToggleKey, isChecked);

                if (RecordingPrefs.isEnabled()) {
                    return;
                }

                // Reached only when RecordingPrefs.isEnabled() returns false after the write
                // above.
                String string3 = StringLookup.StringDecoder.decode("", "");
                int i = 3 << 0;
                RecorderUtils.showMessage(string3, 0, 0, 30, false, false);
                return;
        }
    }
}
