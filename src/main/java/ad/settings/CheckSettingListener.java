/*
 * Turns a switch change into a write to one setting, chosen by the kind fixed at construction.
 * Kind 0 writes through AdSettings2.store. Kind 1 sets only a static debug field. Kinds 2 to 4 set
 * Settings2 delegated properties, and kind 4 also refreshes the notification and the banner
 * manager. Any other kind writes a RecordingPrefs key into Settings2.store. Several branches then
 * show a message, some only when a follow-up isEnabled() check returns false.
 */
package ad.settings;

import android.widget.CompoundButton;

import app.bluetooth.BannerAdManager;
import kotlin.reflect.KProperty;
import adconfig.AdSettings2;
import upgrade.RecordingPrefs;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class CheckSettingListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which setting this listener writes.
    public final int kind;

    public CheckSettingListener(int i) {
        this.kind = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                {
                    String string = StringLookup.StringDecoder.decode("", "");
                    // The value is stored before isEnabled() is read, so the check runs against
                    // the new state; the message appears only when that check returns false.
                    AdSettings2.store.m(string, isChecked);
                    if (AdSettings2.isEnabled()) {
                        return;
                    }
                    RecorderUtils.showMessage(StringLookup.StringDecoder.decode("", ""), 0, 0, 30, false, false);
                    return;
                }
            case 1:
                // A static field, so the value is shared by every instance; this branch writes
                // nothing else and shows no message.
                FoundationFragment.debugFlag = isChecked;
                return;
            case 2:
                {
                    FoundationFragment.FoundationPrefs foundationPrefs = FoundationFragment.companion;
                    Settings2 settings2 = Settings2.instance;
                    // Kotlin delegated setter, which takes the owning Settings2 instance and the
                    // KProperty taken from delegatedProperties. Index 147 is the entry paired with
                    // this delegate here, and each branch uses its own index.
                    Settings2.showNotificationFlag.setValue(settings2, Settings2.delegatedProperties[147], isChecked);
                    return;
                }
            case 3:
                {
                    FoundationFragment.FoundationPrefs foundationPrefs = FoundationFragment.companion;
                    Settings2 settings2 = Settings2.instance;
                    Settings2.keepScreenOnFlag.setValue(settings2, Settings2.delegatedProperties[164], isChecked);

                    // Unlike kinds 0 and default, this message is shown on every change, whether
                    // on or off.
                    RecorderUtils.showMessage(StringLookup.StringDecoder.decode("", ""), 0, 0, 30, false, false);
                    return;
                }
            case 4:
                {
                    FoundationFragment.FoundationPrefs foundationPrefs = FoundationFragment.companion;
                    Settings2 settings2 = Settings2.instance;
                    Settings2.quickStartFlag.setValue(settings2, Settings2.delegatedProperties[150], isChecked);
                    // Runs only after the flag is saved, passing the same isChecked value, and is
                    // followed by the banner refresh.
                    settings2.refreshNotification(isChecked);
                    BannerAdManager bannerAdManager = BannerAdManager.instance;
                    bannerAdManager.refresh();
                    return;
                }
            default:

                // Calling getClass() on each singleton throws NullPointerException if it is null,
                // so both are checked before the shared store is touched.
                RecordingPrefs.instance.getClass();
                Settings2.instance.getClass();
                // The key comes from RecordingPrefs, but the value goes into Settings2.store; the
                // check below reads RecordingPrefs.isEnabled() after this write.
                Settings2.store.m(RecordingPrefs.secondaryToggleKey, isChecked);

                if (RecordingPrefs.isEnabled()) {
                    return;
                }

                RecorderUtils.showMessage(StringLookup.StringDecoder.decode("", ""), 0, 0, 30, false, false);
                return;
        }

    }

}
