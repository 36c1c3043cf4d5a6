/*
 * LiveData observer bound to a Drive screen; the mode set at construction decides its behaviour,
 * and the emitted value is ignored. Mode 0 acts only while Settings2 reports a Drive login, and
 * then calls the screen's onDriveError; any other mode calls onStorageChanged.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity;

public final class GoogleDriveObserver implements Observer {
    public final int mode;
    public final GoogleDriveActivity activity;

    public GoogleDriveObserver(GoogleDriveActivity googleDriveActivity, int i) {
        this.mode = i;
        this.activity = googleDriveActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        GoogleDriveActivity googleDriveActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = GoogleDriveActivity.DEFAULT_MODE;
                // When no account is logged in, the change is dropped and nothing is called on the
                // activity.
                if (voicerecorder.audiorecorder.voice.util.Settings2.INSTANCE.isDriveLoggedIn()) {
                    googleDriveActivity.onDriveError();
                    return;
                }
                return;
            default:
                int i2 = GoogleDriveActivity.DEFAULT_MODE;
                googleDriveActivity.onStorageChanged();
                return;
        }
    }
}
