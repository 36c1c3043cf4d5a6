/*
 * Scans DriveSync.links for a link whose audio id equals entryId and records one decoded tracking
 * event at the first match. No match means no event.
 */
package app.drive.task;

import java.util.List;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.util.EventTrackers;

public final class EntryLookupTask implements Runnable {
    public EntryLookupTask(long j) {
        this.entryId = j;
    }

    @Override
    public final void run() {
        long targetId = this.entryId;

        List<DriveLinkWrapper> drivelinks = DriveSync.links;
        if (!drivelinks.isEmpty()) {
            for (DriveLinkWrapper wrapper : drivelinks) {
                // Returning here caps the work at one event per run, even when several links share
                // the id.
                if (wrapper.audio.id == targetId) {
                    EventTrackers.tracker.track(StringDecoder.decode("", ""));
                    return;
                }
            }
        }
    }
    public final long entryId;
}
