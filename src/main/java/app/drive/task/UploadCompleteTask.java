/*
 * Records a finished upload for an audio. It finds the first DriveSync.items entry with the same
 * id, stores name as its link, resets progress to -1, adds the entry to activeItems and posts a
 * TaskRunner to the main handler. A silent completion also updates the transfer through DriveSync;
 * a non-silent one records a setting value after the sync request. Both kinds request a sync with
 * option bits 2.
 */
package app.drive.task;

import app.audio.chunk.AudioEntity;
import app.dispatch.TaskRunner;
import app.text.StringLookup;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.util.SettingKeyOne;

public final class UploadCompleteTask implements Runnable {

    public final String name;
    public final boolean isSilent;
    public final AudioEntity item;

    public UploadCompleteTask(AudioEntity item, String name, boolean isSilent) {
        this.name = name;
        this.isSilent = isSilent;
        this.item = item;
    }

    @Override
    public void run() {

        String fileId = name;
        boolean silent = isSilent;
        AudioEntity audio = item;

        DriveLinkWrapper pending0 = null;
        for (Object element : DriveSync.items) {
            if (((DriveLinkWrapper) element).audio.id == audio.id) {
                pending0 = ((DriveLinkWrapper) element);
                break;
            }
        }

        // With no matching item, nothing runs at all, including the setting record.
        if (pending0 != null) {

            {
                pending0.link = fileId;
                pending0.progress = -1;

                // The entry stays in items as well, so it is then held in both lists.
                DriveSync.activeItems.add(pending0);
                App.mainHandler.post(new TaskRunner(pending0, 27));

                DriveSync driveSync = DriveSync.INSTANCE;
                if (silent) {
                    driveSync.updateTransfer(pending0, true);
                }
                // Option bits 2 leave notify on and turn force off, and the audio id is kept as
                // the timestamp.
                DriveSync.requestSync(new SyncOptions(audio.id, 2));
            }

            if (!silent) SettingKeyOne.INSTANCE.recordValue(StringLookup.get("", ""));
        }
    }
}
