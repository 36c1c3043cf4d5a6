/*
 * Click listener for settings entries that ignores the clicked view and acts by kind. Kinds 0 and
 * 1 each log one app event built from two StringDecoder results. Any other kind calls
 * copyResolvedText on DispatchAdapter's companion, passing the LogUtils2 instance.
 */
package app.callbacks2;

import android.view.View;

import app.adapter.DispatchAdapter;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.activity.SettingsActivity;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.util.LogUtils2;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;

    public SettingsClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Reading SettingsActivity.launcher initializes that class if needed; the only
                // other effect of this branch is the logged event.
                SettingsActivity.Launcher launcher = SettingsActivity.launcher;
                EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            case 1:
                SettingsActivity.Launcher launcher2 = SettingsActivity.launcher;
                EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            default:
                DispatchAdapter.Companion companion = DispatchAdapter.Companion;
                LogUtils2 logUtils2 = LogUtils2.INSTANCE;
                companion.copyResolvedText("", "", logUtils2);
                return;
        }
    }
}
