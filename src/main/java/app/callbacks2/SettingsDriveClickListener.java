/*
 * Click listener for Drive entries on the settings screen, acting by kind. Kind 0 logs one app
 * event. Any other kind records a tracking key, then takes the first link in DriveSync's list and,
 * if there is one, calls updateTransfer on it with true. An empty list leaves every transfer
 * unchanged.
 */
package app.callbacks2;

import android.view.View;

import collections.CollectionUtils2;
import app.drive.task.DriveLinkWrapper;
import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.activity.SettingsActivity;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.util.SettingKeyOne;

public final class SettingsDriveClickListener implements View.OnClickListener {
    public final int kind;

    public SettingsDriveClickListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsActivity.Launcher launcher = SettingsActivity.launcher;
                EventLogger2.logAppEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            default:
                SettingKeyOne.instance.track(StringDecoder.decode("", ""));
                DriveSync driveSync = DriveSync.INSTANCE;
                // firstOrNull returns null for an empty list, so at most the head link is updated
                // on each click.
                DriveLinkWrapper link = CollectionUtils2.firstOrNull(DriveSync.links);
                if (link != null) {
                    DriveSync.updateTransfer(link, true);
                    return;
                }
                return;
        }
    }
}
