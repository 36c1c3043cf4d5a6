/*
 * Empties the shared DriveSync item list and pending links, and the active items only when
 * clearPending is set, then requests a fresh sync.
 */
package app.drive.task;

import voicerecorder.audiorecorder.voice.drive.DriveSync;

public final class ClearCachesTask implements Runnable {
    public final boolean clearPending;

    public ClearCachesTask(boolean clearPending) {
        this.clearPending = clearPending;
    }

    @Override
    public void run() {
        DriveSync.items.clear();
        if (clearPending) {
            DriveSync.activeItems.clear();
        }
        DriveSync.pendingLinks.clear();

        DriveSync.requestSync(null);
    }
}
