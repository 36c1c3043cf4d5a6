/*
 * Reacts to a radio selection in one of two ways, chosen by kind. Kind 0 stores newUserFlag in
 * Settings2, applies a banner value, saves that same value to bannerIndex and shows a message. Any
 * other kind only copies the position of the checked rb_banner button into the static
 * RestoreDebugFragment.selectedIndex.
 */
package ad.settings;

import android.widget.RadioGroup;

import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class NewUserBannerRadioListener implements RadioGroup.OnCheckedChangeListener {

    // Selects which setting this listener writes.
    public final int kind;

    public NewUserBannerRadioListener(int i) {
        this.kind = i;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (kind) {
            case 0:
                FoundationFragment.FoundationPrefs foundationPrefs = FoundationFragment.companion;
                // rb_new_user stores 0 and reuses whatever currentBanner() returns. That value is
                // both applied and saved as bannerIndex.
                if (checkedId == R.id.rb_new_user) {
                    Settings2 settings2 = Settings2.instance;
                    Settings2.newUserFlag.setValue(settings2, Settings2.delegatedProperties[146], 0);
                    // applyBanner runs before bannerIndex is saved, and currentBanner() is called
                    // separately for each.
                    settings2.applyBanner(settings2.currentBanner());
                    Settings2.bannerIndex.setValue(settings2, Settings2.delegatedProperties[82], settings2.currentBanner());
                    RecorderUtils.showMessage(StringLookup.StringDecoder.decode("", ""), 0, 0, 30, false, false);
                    return;
                }
                Settings2 settings22 = Settings2.instance;
                // Any id other than rb_new_user, including -1 on a cleared group, stores 1 and
                // uses the fixed value 1190 for both applyBanner and bannerIndex.
                Settings2.newUserFlag.setValue(settings22, Settings2.delegatedProperties[146], 1);
                settings22.applyBanner(1190);
                Settings2.bannerIndex.setValue(settings22, Settings2.delegatedProperties[82], 1190);
                RecorderUtils.showMessage(StringLookup.StringDecoder.decode("", ""), 0, 0, 30, false, false);
                return;
            default:
                // Each rb_bannerN sets selectedIndex to N; for example, rb_banner3 gives 3. It is
                // a static field, so the choice is shared rather than persisted here.
                if (checkedId == R.id.rb_banner0) {
                    RestoreDebugFragment.selectedIndex = 0;
                } else if (checkedId == R.id.rb_banner1) {
                    RestoreDebugFragment.selectedIndex = 1;
                } else if (checkedId == R.id.rb_banner2) {
                    RestoreDebugFragment.selectedIndex = 2;
                } else if (checkedId == R.id.rb_banner3) {
                    RestoreDebugFragment.selectedIndex = 3;
                } else if (checkedId == R.id.rb_banner4) {
                    RestoreDebugFragment.selectedIndex = 4;
                } else if (checkedId == R.id.rb_banner5) {
                    RestoreDebugFragment.selectedIndex = 5;
                } else if (checkedId == R.id.rb_banner6) {
                    RestoreDebugFragment.selectedIndex = 6;
                } else if (checkedId == R.id.rb_banner7) {
                    RestoreDebugFragment.selectedIndex = 7;
                } else if (checkedId == R.id.rb_banner8) {
                    RestoreDebugFragment.selectedIndex = 8;
                } else {
                    // An id outside rb_banner0 to rb_banner8 leaves selectedIndex as it was.
                    RestoreDebugFragment.companion.getClass();
                }
                return;
        }
    }

}
