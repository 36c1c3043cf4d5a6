/*
 * Runnable that scans DriveSync.links for the first link whose audio id equals entryId and records
 * one decoded tracking event if it finds one. mode selects between the branch for 0 and the
 * default branch, each with its own search loop and decode call; every value other than 0 takes
 * the default branch.
 */
package app.drive.task;

import java.util.List;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.util.EventTrackers;

public final class PendingEntryCheck implements Runnable {
    /**
     * The constructor takes the id first and the mode second.
     */
    public PendingEntryCheck(long j, int i) {
        this.mode = i;
        this.entryId = j;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                long targetId = this.entryId;
                
                List<DriveLinkWrapper> drivelinks = DriveSync.links;
                if (!drivelinks.isEmpty()) {
                    for (DriveLinkWrapper wrapper : drivelinks) {
                        // Returning on the first match means at most one event per run, even with
                        // duplicate ids.
                        if (wrapper.audio.id == targetId) {
                            EventTrackers.tracker.track(StringDecoder.decode("", ""));
                            return;
                        }
                    }
                }
                
                // With no match, or an empty link list, run ends without tracking anything.
                return;
            
            default:
                long entryId = this.entryId;
                
                List<DriveLinkWrapper> links = DriveSync.links;
                if (!links.isEmpty()) {
                    for (DriveLinkWrapper wrapper : links) {
                        if (wrapper.audio.id == entryId) {
                            // The default branch compares against the same entryId field, read
                            // into its own local.
                            EventTrackers.tracker.track(StringDecoder.decode("", ""));
                            return;
                        }
                    }
                }

                return;
        }
    }
    public final int mode;
    public final long entryId;
}
