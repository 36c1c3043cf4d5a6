/*
 * Looks up a Drive link by audio id and, when it finds one, sends two tracking events: first a
 * fixed decoded one, then one whose text and key are chosen by the verbose flag. Nothing is
 * tracked when no link has that id.
 */
package app.drive.task;

import java.util.List;

import strings.StringDecoder;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.util.EventTracker;
import voicerecorder.audiorecorder.voice.util.EventTrackers;

public final class EntryDetailLogger implements Runnable {
    public EntryDetailLogger(long j, boolean z) {
        this.entryId = j;
        this.verbose = z;
    }

    @Override
    public final void run() {
        long targetId = this.entryId;
        boolean verbose = this.verbose;

        List<DriveLinkWrapper> links = DriveSync.links;
        // The isEmpty check only skips the loop; an empty list would give no match anyway.
        if (!links.isEmpty()) {
            for (DriveLinkWrapper wrapper : links) {
                // Only the first link with a matching id counts, because run returns after logging
                // it, so duplicate ids add no extra events.
                if (wrapper.audio.id == targetId) {
                    EventTracker tracker = EventTrackers.tracker;
                    String message = StringDecoder.decode("", "");
                    tracker.track(message);
                    String text;
                    String key;
                    // verbose selects which text and key pair is decoded for the second event.
                    if (!verbose) {
                        text = "";
                        key = "";
                    } else {
                        text = "";
                        key = "";
                    }
                    tracker.track(StringDecoder.decode(text, key));
                    return;
                }
            }
        }
    }

    public final long entryId;
    public final boolean verbose;
}
