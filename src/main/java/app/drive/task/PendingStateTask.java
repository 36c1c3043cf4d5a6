/*
 * Applies one of two steps, chosen by mode, to the DriveSync entry whose audio id matches item.
 * Mode 0 moves the first matching entry in DriveSync.items to the end of the list, marks it
 * shared, resets its progress to -1 and requests a sync. Mode 1 finds the matching entry in
 * DriveSync.activeItems and records a setting value only if that entry both requested a link and
 * failed.
 */
package app.drive.task;

import app.audio.chunk.AudioEntity;
import app.text.StringLookup;

import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.util.SettingKeyOne;

public final class PendingStateTask implements Runnable {

    public final int mode;
    public final AudioEntity item;

    public PendingStateTask(int mode, AudioEntity item) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                AudioEntity audio = item;
                int index0 = -1;
                for (int i = 0; i < DriveSync.items.size(); i++) {
                    DriveLinkWrapper item = (DriveLinkWrapper) DriveSync.items.get(i);
                    if (item.audio.id == audio.id) {
                        index0 = i;
                        break;
                    }
                }

                if (index0 >= 0) {
                    // Removing the entry and appending it again moves it to the back of the list;
                    // with no match, neither the list nor the sync is touched.
                    DriveLinkWrapper target = DriveSync.items.remove(index0);
                    target.shared = true;
                    target.progress = -1;
                    DriveSync.items.add(target);

                    // Option bits 1 turn notify off and leave force on, and the audio id is kept
                    // as the timestamp.
                    DriveSync.requestSync(new SyncOptions(audio.id, 1));
                }
            } break;

            case 1: {
                AudioEntity audio = item;
                DriveLinkWrapper active0 = null;
                for (Object element : DriveSync.activeItems) {
                    if (((DriveLinkWrapper) element).audio.id == audio.id) {
                        active0 = ((DriveLinkWrapper) element);
                        break;
                    }
                }

                if(active0 != null) {
                    if (active0.linkRequested && active0.failed) {
                        SettingKeyOne.INSTANCE.recordValue(StringLookup.get("", ""));
                    }
                }
            } break;
        }
    }
}
