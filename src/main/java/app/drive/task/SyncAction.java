/*
 * Runs one of three actions for an AudioEntity, chosen by kind. Kinds 0 and 1 look up the first
 * DriveSync link whose audio id matches the file's id and return quietly when none exists. They
 * then show a message through SettingKeyOne, chosen by the link's linkRequested, failed or pending
 * flags. Any other kind posts the file on a LiveEventBus channel.
 */
package app.drive.task;

import java.util.Iterator;

import app.audio.chunk.AudioEntity;

import strings.StringDecoder;

import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.util.LiveEventBus;
import voicerecorder.audiorecorder.voice.util.SettingKeyOne;

public final class SyncAction implements Runnable {
    public final AudioEntity file;
    public final int kind;

    public SyncAction(int i, AudioEntity audioEntity) {
        this.kind = i;
        this.file = audioEntity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                AudioEntity audioEntity = this.file;
                Iterator it = DriveSync.links.iterator();
                Object match;
                while (true) {
                    if (it.hasNext()) {
                        match = it.next();
                        if (((DriveLinkWrapper) match).audio.id == audioEntity.id) {
                            break;
                        }
                    } else {
                        // No match leaves match null and the action returns.
                        match = null;
                        break;
                    }
                }
                DriveLinkWrapper driveLinkWrapper = (DriveLinkWrapper) match;
                if (driveLinkWrapper == null) {
                    return;
                }
                // Kind 0 first copies the entity's marked state into failed, so that flag is
                // updated even when no message follows.
                driveLinkWrapper.failed = audioEntity.isMarked();
                // A message is shown only when no link was requested, and the choice between the
                // two depends on the failed value just set.
                if (!driveLinkWrapper.linkRequested) {
                    if (driveLinkWrapper.failed) {
                        SettingKeyOne.instance.show(StringDecoder.decode("", ""));
                        return;
                    }
                    SettingKeyOne.instance.show(StringDecoder.decode("", ""));
                    return;
                }
                return;
            }
            case 1: {
                AudioEntity audioEntity = this.file;
                Iterator it = DriveSync.links.iterator();
                Object match;
                while (true) {
                    if (it.hasNext()) {
                        match = it.next();
                        if (((DriveLinkWrapper) match).audio.id == audioEntity.id) {
                            break;
                        }
                    } else {
                        match = null;
                        break;
                    }
                }
                DriveLinkWrapper driveLinkWrapper = (DriveLinkWrapper) match;
                if (driveLinkWrapper == null) {
                    return;
                }
                // Kind 1 changes no flags. When a link was requested the message depends on
                // pending; otherwise a third message is shown.
                if (driveLinkWrapper.linkRequested) {
                    if (driveLinkWrapper.pending) {
                        SettingKeyOne.instance.show(StringDecoder.decode("", ""));
                        return;
                    }
                    SettingKeyOne.instance.show(StringDecoder.decode("", ""));
                    return;
                }
                SettingKeyOne.instance.show(StringDecoder.decode("", ""));
                return;
            }
            // Every kind other than 0 and 1, including negatives, reaches this branch.
            default:
                LiveEventBus liveEventBus = LiveEventBus.SingletonHolder.instance;
                liveEventBus.channelFor(StringDecoder.decode("", "")).postValue(this.file);
                return;
        }
    }
}
