/*
 * Runnable that acts on one audio file according to mode. Mode 0 asks detectAudioOnDrive for a
 * result string, syncs the file with it when the string is non-empty, then posts
 * AudioActionTask(0, file) to the main handler. Any other mode enqueues the file on
 * DriveWorker.Queue.
 */
package app.drive.task;

import app.audio.chunk.AudioEntity;
import app.ui.view.BindingSupplier;
import app.ui.view.CheckLinkBubbleView;
import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils;

public final class DriveUploadTask implements Runnable {
    public DriveUploadTask(int i, AudioEntity audioEntity) {
        this.mode = i;
        this.file = audioEntity;
    }

    @Override
    public final void run() {
        AudioEntity file = this.file;

        switch (this.mode) {
            case 0:
                BindingSupplier callback = new BindingSupplier(file, 11);
                String result = DriveSyncUtils.detectAudioOnDrive(file, (kotlin.jvm.functions.Function0) callback);
                // An empty result skips the sync, but the AudioActionTask is posted in both cases.
                if (result.length() > 0) {
                    // CheckLinkBubbleView.isShowing is read at this moment and passed as the third
                    // argument.
                    DriveSync.syncAudio(file, result, CheckLinkBubbleView.isShowing);
                }
                App.mainHandler.post(new AudioActionTask(0, file));
                break;

            default:
                DriveWorker.Queue.enqueue(file);
                break;
        }
    }

    public final int mode;
    public final AudioEntity file;
}
