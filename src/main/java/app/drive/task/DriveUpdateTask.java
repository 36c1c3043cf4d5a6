/*
 * Runs one of two updates, chosen by the mode that the constructor sets. Mode 0 searches
 * DriveSync.items for an entry whose link is still empty and whose audio id matches target. It
 * replaces that entry with a new wrapper for payload, then requests a sync and enqueues payload
 * for upload. Mode 1 passes the payload list and the inverted flag to FileUtil.updateAudioList,
 * then posts action 26 with the playlist view and list to the main handler.
 */
package app.drive.task;

import java.util.ArrayList;

import app.audio.chunk.AudioEntity;
import app.media.ActionRunnable;
import playlist.PlaylistView;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.util.FileUtil;

public final class DriveUpdateTask implements Runnable {
    public final int mode;

    public final Object payload;
    public final boolean flag;

    public final Object target;

    public DriveUpdateTask(ArrayList list, boolean flag, PlaylistView target) {
        this.mode = 1;
        this.payload = list;
        this.flag = flag;
        this.target = target;
    }

    public DriveUpdateTask(boolean flag, AudioEntity audio, AudioEntity target) {
        this.mode = 0;
        this.flag = flag;
        this.payload = audio;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                boolean flag = this.flag;
                AudioEntity last = (AudioEntity) this.payload;
                AudioEntity audio = (AudioEntity) this.target;
                int index = -1;

                for (int i = 0; i < DriveSync.items.size(); i++) {
                    DriveLinkWrapper item = (DriveLinkWrapper) DriveSync.items.get(i);
                    // Entries that already hold a link never match, so an item whose upload has
                    // finished is left as it is.
                    if (item.link.length() == 0 && (item.audio.id == audio.id)) {
                        index = i;
                        break;
                    }
                }

                // When nothing matches, nothing happens: the list is not changed, no sync is
                // requested and nothing is queued.
                if (index >= 0) {
                    // With flag set, the new wrapper goes to the end of the list; otherwise it
                    // keeps the old entry's position.
                    if (flag) {
                        DriveSync.items.remove(index);
                        DriveSync.items.add(new DriveLinkWrapper(last, null, true, false, 190));
                    } else
                        DriveSync.items.set(index, new DriveLinkWrapper(last, null, true, false, 190));

                    DriveSync.requestSync(null);
                    DriveWorker.SyncQueue.enqueue(last);
                }
            } break;

            case 1: {
                // The stored flag is negated before updateAudioList sees it, so passing true to
                // the constructor sends false.
                boolean flag = !this.flag;
                ArrayList list0 = (ArrayList) this.payload;
                FileUtil.INSTANCE.updateAudioList(list0, flag);
                App.mainHandler.post(new ActionRunnable(26, (PlaylistView) target, list0));
            } break;
        }
    }
}
