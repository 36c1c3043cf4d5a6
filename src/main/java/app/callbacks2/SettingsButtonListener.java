/*
 * Handles two settings-screen buttons, with the kind fixed by which constructor is used rather
 * than passed in. Kind 0 toggles an option whose state is shown by the ivSubtitlePause icon and
 * the tvSubtitlePause text. It is debounced through the static ClickGate.lastClickTime, which any
 * other ClickGate user shares. Kind 1 logs the non-auto-gain checkbox state, hides a badge and
 * sends a SetFlagAction to the activity's view model.
 */
package app.callbacks2;

import android.os.SystemClock;
import android.view.View;

import app.adapter.DispatchAdapter;
import app.settings.SetFlagAction;
import strings.StringDecoder;
import click.ClickGate;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.SettingsActivity;
import voicerecorder.audiorecorder.voice.databinding.ActivitySettingsBinding;
import voicerecorder.audiorecorder.voice.util.DebugLog2;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

/**
 * View.OnClickListener used by SettingsActivity; the body that runs is
 * selected by the kind field.
 */
public final class SettingsButtonListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity settingsActivity;
    public final ActivitySettingsBinding binding;

    /**
     * The (activity, binding) parameter order selects kind 0.
     */
    public SettingsButtonListener(final SettingsActivity settingsActivity,
            final ActivitySettingsBinding binding) {
        this.kind = 0;
        this.settingsActivity = settingsActivity;
        this.binding = binding;
    }

    /**
     * The reversed (binding, activity) order selects kind 1; the two constructors differ only in
     * this.
     */
    public SettingsButtonListener(final ActivitySettingsBinding binding,
            final SettingsActivity settingsActivity) {
        this.kind = 1;
        this.binding = binding;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0:
                // Clicks within 500 ms of the previous one are not handled as a toggle
                final var now = SystemClock.elapsedRealtime();
                // elapsedRealtime is monotonic, so changes to the wall clock do not affect the
                // gap. lastClickTime moves only on an accepted click. With a previous accepted
                // click at 10,000 ms, a click at 10,300 (gap 300) is ignored and one at 10,600
                // (gap 600) is handled.
                if (now - ClickGate.lastClickTime < 500L) {
                    DispatchAdapter.copyResolvedText("", "",
                            LogUtils2.INSTANCE);
                } else {
                    ClickGate.lastClickTime = now;
                    EventLogger2.logAppEvent(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));

                    // Enabling requires the permission; disabling does not
                    final Settings2 settings = Settings2.INSTANCE;
                    if (!settings.isOptionEnabled()) {
                        if (!RecorderUtils.hasPermission(settingsActivity,
                                StringDecoder.decode("", ""))) {
                            // Without the permission the option stays off and the views are left
                            // as they were. Request code 606 lets the permission result be matched
                            // to this request.
                            RecorderUtils.requestPermission(settingsActivity,
                                    StringDecoder.decode("", ""),
                                    606);
                        } else {
                            settings.setOptionEnabled(true);
                            binding.ivSubtitlePause.setImageResource(R.drawable.ic_cb_checked);
                            final var isOnStr = settingsActivity.getString(
                                    2131887349);
                            binding.tvSubtitlePause.setText(isOnStr);
                        }
                    } else {
                        settings.setOptionEnabled(false);
                        binding.ivSubtitlePause.setImageResource(R.drawable.ic_cb_unchecked);
                        final var isOnStr = settingsActivity.getString(
                                2131886837);
                        binding.tvSubtitlePause.setText(isOnStr);
                    }
                }
                return;

            default:
                if (binding.settingItemAudioGain.subtitleNonAutoGainCheckBox.isChecked()) {
                    DebugLog2.track(DebugLog2.checkedEvent);
                } else {
                    DebugLog2.track(DebugLog2.uncheckedEvent);
                }
                Settings2.INSTANCE.setBadgeVisible(false);
                final var vm = settingsActivity.getViewModel();
                // The flag sent is the inverse of the checkbox's current checked state, so a
                // checked box dispatches SetFlagAction(false).
                final SetFlagAction action = new SetFlagAction(!binding.settingItemAudioGain.subtitleNonAutoGainCheckBox.isChecked());
                vm.dispatch(action);
                return;
        }
    }
}
