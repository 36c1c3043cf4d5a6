/*
 * Applies a backup progress value to the first DriveSync link whose audio id matches fileId. It
 * logs the update and notifies DriveSync listeners only when the stored progress actually changes,
 * and it ignores an unknown id.
 */
package app.drive.task;

import java.util.Iterator;

import voicerecorder.audiorecorder.voice.drive.DriveSync;

public final class ProgressUpdate implements Runnable {
    public final long fileId;
    public final int progress;

    public ProgressUpdate(long j, int i) {
        this.fileId = j;
        this.progress = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object match;
        long j = this.fileId;
        int i = this.progress;
        Iterator it = DriveSync.links.iterator();
        while (true) {
            if (it.hasNext()) {
                match = it.next();
                if (((DriveLinkWrapper) match).audio.id == j) {
                    break;
                }
            } else {
                // Reaching the end without a match leaves match null, so the run does nothing.
                match = null;
                break;
            }
        }
        DriveLinkWrapper driveLinkWrapper = (DriveLinkWrapper) match;
        if (driveLinkWrapper != null) {
            DriveSync driveSync = DriveSync.instance;
            DriveSync.log("updateBackupProgress " + j + ", " + i);
            // Skipping equal values avoids notifying listeners for repeated progress reports.
            if (driveLinkWrapper.progress != i) {
                driveLinkWrapper.progress = i;
                DriveSync.notifyListeners(null);
            }
        }
    }
}
