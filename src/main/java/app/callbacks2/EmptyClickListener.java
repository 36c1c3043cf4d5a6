/*
 * Click listener whose only step reads SettingsActivity's static launcher field, which makes the
 * JVM initialize SettingsActivity if that has not yet happened; the clicked view is not used.
 */
package app.callbacks2;

import android.view.View;

import voicerecorder.audiorecorder.voice.activity.SettingsActivity;

public final class EmptyClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity.Launcher launcher = SettingsActivity.launcher;
    }
}
