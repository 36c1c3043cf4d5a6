/*
 * Performs an upload step for one DriveLinkWrapper, chosen by kind. Kind 0 enqueues its audio on
 * DriveWorker's chunk manager. Any other value asks DriveSyncUtils to detect the audio on Drive
 * and starts a DriveSync sync when a result is found.
 */
package app.drive.task;

import app.dialog.ActionDispatcher;

import app.audio.chunk.AudioEntity;

import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils;

public final class UploadAction implements Runnable {
    public final DriveLinkWrapper item;
    public final int kind;

    public UploadAction(DriveLinkWrapper driveLinkWrapper, int i) {
        this.kind = i;
        this.item = driveLinkWrapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DriveLinkWrapper driveLinkWrapper = this.item;
        switch (this.kind) {
            case 0:
                DriveWorker driveWorker = DriveWorker.instance;
                DriveWorker.chunkManager.enqueue(driveLinkWrapper.audio);
                return;
            default:
                DriveSyncUtils driveSyncUtils = DriveSyncUtils.instance;
                AudioEntity audioEntity = driveLinkWrapper.audio;
                ActionDispatcher actionDispatcher = new ActionDispatcher(driveLinkWrapper, 7);
                driveSyncUtils.getClass();
                // The ActionDispatcher built with code 7 around the item is passed as the
                // callback, and getClass above throws if the instance is null.
                String detectAudioOnDrive = DriveSyncUtils.detectAudioOnDrive(audioEntity, (kotlin.jvm.functions.Function0) actionDispatcher);
                // An empty result means nothing to sync, so no call is made.
                if (detectAudioOnDrive.length() > 0) {
                    DriveSync driveSync = DriveSync.instance;
                    DriveSync.syncAudio(driveLinkWrapper.audio, detectAudioOnDrive, false);
                    return;
                }
                return;
        }
    }
}
