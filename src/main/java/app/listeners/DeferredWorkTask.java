/*
 * Runnable keyed by a record id: action 0 hands the id to yk.a, and every other action scans
 * DriveSync's link list for a link whose audio id equals the record id.
 */
package app.listeners;

import StringLookup.StringDecoder;

import com.inmobi.media.yk;

import java.util.List;

import app.drive.task.DriveLinkWrapper;

import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.util.MessageBus;

public final class DeferredWorkTask implements Runnable {
    public final long recordId;
    public final int action;

    public DeferredWorkTask(long recordId, int action) {
        this.action = action;
        this.recordId = recordId;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                yk.a(recordId);
                return;
            default:
                List<DriveLinkWrapper> list = DriveSync.links;
                // A null or empty list does nothing. The first match sends one decoded message on
                // the bus and returns, so later matches never cause a second send.
                if (list != null && !list.isEmpty()) {
                    for (DriveLinkWrapper driveLinkWrapper : list) {
                        if (driveLinkWrapper.audio.id == recordId) {
                            MessageBus.INSTANCE.send(StringDecoder.decode("", ""));
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
