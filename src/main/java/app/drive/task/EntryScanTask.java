/*
 * Scans DriveSync.links for the first link whose audio id equals entryId and records one decoded
 * tracking event for it. It stays silent when none matches.
 */
package app.drive.task;

import java.util.List;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.util.EventTrackers;

public final class EntryScanTask implements Runnable {
    public EntryScanTask(long j) {
        this.entryId = j;
    }

    @Override
    public final void run() {
        long targetId = this.entryId;

        List<DriveLinkWrapper> links = DriveSync.links;
        if (!links.isEmpty()) {
            for (DriveLinkWrapper wrapper : links) {
                // The comparison is on the linked audio's id, not on the link itself.
                if (wrapper.audio.id == targetId) {
                    EventTrackers.tracker.track(StringDecoder.decode("", ""));
                    return;
                }
            }
        }
    }
    public final long entryId;
}
