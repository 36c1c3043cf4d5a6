/*
 * LiveData observer for the Drive screen whose action depends on the mode given at construction,
 * not on the emitted value. Mode 0 passes false to showSyncStatus. Other modes act only when
 * DriveWorker is not running and Settings2 reports a Drive login. In that case a restricted
 * network leads to onSignedIn; otherwise applyAccountState receives false and whether the network
 * is ready.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

import app.drive.task.NetworkStateReceiver;
import voicerecorder.audiorecorder.voice.activity.GoogleDriveActivity;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class GoogleDriveStateObserver implements Observer {
    public final int mode;
    public final GoogleDriveActivity activity;

    public GoogleDriveStateObserver(GoogleDriveActivity googleDriveActivity, int i) {
        this.mode = i;
        this.activity = googleDriveActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        GoogleDriveActivity googleDriveActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = GoogleDriveActivity.DEFAULT_MODE;
                googleDriveActivity.showSyncStatus(false);
                return;
            default:
                int i2 = GoogleDriveActivity.DEFAULT_MODE;
                DriveWorker driveWorker = DriveWorker.instance;
                // Both conditions must hold; while the worker runs or no account is logged in, the
                // update changes nothing.
                if (!DriveWorker.isRunning() && Settings2.INSTANCE.isDriveLoggedIn()) {
                    // The restriction check comes first, so isNetworkReady is consulted only when
                    // the network is not restricted.
                    if (NetworkStateReceiver.isNetworkRestricted()) {
                        googleDriveActivity.onSignedIn();
                        return;
                    } else {
                        googleDriveActivity.applyAccountState(false, NetworkStateReceiver.isNetworkReady());
                        return;
                    }
                }
                return;
        }
    }
}
