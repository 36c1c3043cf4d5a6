/*
 * LiveData observer for the settings screen that acts by mode. Mode 0 refreshes the settings on
 * every emission. Other modes expect a Boolean and show the upgrade row when it is true or hide it
 * when it is false. Nothing happens for a non-Boolean or null value, a missing binding or a
 * missing row.
 */
package app.callbacks2;

import android.view.View;

import androidx.lifecycle.Observer;

import voicerecorder.audiorecorder.voice.activity.SettingsActivity;
import voicerecorder.audiorecorder.voice.databinding.ActivitySettingsBinding;

public final class SettingsVisibilityObserver implements Observer {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsVisibilityObserver(SettingsActivity settingsActivity, int i) {
        this.mode = i;
        this.activity = settingsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean booleanValue;
        SettingsActivity settingsActivity = this.activity;
        switch (this.mode) {
            case 0:
                SettingsActivity.Launcher launcher = SettingsActivity.launcher;
                settingsActivity.refreshSettings();
                return;
            default:
                SettingsActivity.Launcher launcher2 = SettingsActivity.launcher;
                // Any value that is not a Boolean, null included, becomes null here and ends the
                // call with the view unchanged.
                Boolean bool = obj instanceof Boolean ? (Boolean) obj : null;
                if (bool != null) {
                    booleanValue = bool.booleanValue();
                } else {
                    return;
                }
                ActivitySettingsBinding activitySettingsBinding = settingsActivity.getBinding();
                // getBinding may return null; the view is then null as well, and the method
                // returns.
                View view = activitySettingsBinding != null ? activitySettingsBinding.rlUpgrade : null;
                if (view == null) {
                    return;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so false removes the row from the layout
                // instead of leaving blank space.
                view.setVisibility(booleanValue ? 0 : 8);
                return;
        }
    }
}
