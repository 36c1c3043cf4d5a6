/*
 * LiveData observer that refreshes the settings screen on every emission and ignores the value;
 * mode 0 and every other mode run the same refreshSettings call, so the mode does not change the
 * behaviour.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

import voicerecorder.audiorecorder.voice.activity.SettingsActivity;

public final class SettingsBackObserver implements Observer {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsBackObserver(SettingsActivity settingsActivity, int i) {
        this.mode = i;
        this.activity = settingsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SettingsActivity settingsActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Reading the static launcher initializes SettingsActivity if that has not yet
                // happened.
                SettingsActivity.Launcher launcher = SettingsActivity.launcher;
                settingsActivity.refreshSettings();
                return;
            default:
                SettingsActivity.Launcher launcher2 = SettingsActivity.launcher;
                settingsActivity.refreshSettings();
                return;
        }
    }
}
