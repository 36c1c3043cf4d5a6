/*
 * Runs after a Drive file-list refresh: it clears the scanning flag, may show a "refreshed"
 * message, then sets the next download state. Checks run in a fixed order and the first that holds
 * wins. Signed out gives Idle, a running download gives ErrorState(1), network not ready gives
 * Queued, isNetworkRestricted false gives Paused, no Drive files gives ProgressState(2), and a
 * non-empty manual queue gives Cancelled. If none of these holds, the queue is started if idle.
 */
package app.drive.task;

import android.content.Context;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.GoogleRestoreActivity;
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager;
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker;
import voicerecorder.audiorecorder.voice.util.ActivityStack;
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class DriveRestoreChecker implements Runnable {
    public DriveRestoreChecker(boolean z) {
        this.restoreRequested = z;
    }

    @Override
    public final void run() {
        boolean restoreRequested = this.restoreRequested;
        DriveDownloadWorker.DownloadQueue.refreshFileList();
        DriveDownloadWorker.scanning = false;

        // The message is shown only when restore was requested, the app is in the foreground and
        // the current activity is a GoogleRestoreActivity.
        if (restoreRequested && App.inForeground) {
            Context current = ActivityStack.getCurrentActivity();
            if (current != null && current instanceof GoogleRestoreActivity) {
                RecorderUtils.showMessage(current.getString(R.string.refreshed), 0, 0, 30, false, false);
            }
        }

        // Each check returns early, so reordering them changes which state wins when several hold
        // at once. For example, signed out with no network gives Idle, not Queued.
        if (!DriveSyncUtils.isSignedIn()) {
            DownloadStateManager.INSTANCE.updateState(DownloadStateManager.IdleState.INSTANCE);
            return;
        }

        if (DriveDownloadWorker.working) {
            DownloadStateManager.INSTANCE.updateState(new DownloadStateManager.ErrorState(1));
            return;
        }

        if (!NetworkStateReceiver.isNetworkReady()) {
            DownloadStateManager.INSTANCE.updateState(DownloadStateManager.QueuedState.INSTANCE);
            return;
        }

        if (!NetworkStateReceiver.isNetworkRestricted()) {
            DownloadStateManager.INSTANCE.updateState(DownloadStateManager.PausedState.INSTANCE);
            return;
        }

        if (DriveDownloadWorker.driveFiles.isEmpty()) {
            DownloadStateManager.INSTANCE.updateState(new DownloadStateManager.ProgressState(2));
            return;
        }

        // startQueueIfIdle is reached only when every earlier check passed and the manual queue is
        // empty.
        if (!DriveDownloadWorker.manualQueue.isEmpty()) {
            DownloadStateManager.INSTANCE.updateState(new DownloadStateManager.CancelledState());
        } else {
            DriveDownloadWorker.DownloadQueue.startQueueIfIdle();
        }
    }

    public final boolean restoreRequested;
}
