/*
 * Each run takes one branch chosen by mode, and mode is the only state the task keeps. Mode 0
 * empties the recorder's temporary directory, and modes 1 to 4 each make a single static call. Any
 * other mode starts a drive sync worker, but only when every sync condition holds.
 */
package app.service;

import java.io.File;

import app.drive.task.NetworkStateReceiver;
import app.worker.WorkerTask;

import com.inmobi.media.y3_2;
import com.inmobi.media.yk;
import com.inmobi.media.z5_2;

import outline.DriveOutline;

import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.util.BackgroundExecutors;
import voicerecorder.audiorecorder.voice.util.DriveEvent;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderConfig;
import voicerecorder.audiorecorder.voice.util.Settings2;

/**
 * Runnable selecting one of several small background jobs by mode.
 */
public final class MaintenanceTask implements Runnable {
    public final int mode;

    public MaintenanceTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                File[] files = (new File(RecorderConfig.getTempDir())).listFiles();
                // listFiles returns null when the path is missing or is not a directory, and then
                // nothing is deleted.
                if (files == null) {
                    break;
                }
                int count = files.length;
                int index = 0;

                while (index < count) {
                    File file = files[index];
                    LogUtils2.log("delete file13 " + file.getAbsolutePath());
                    // Only direct entries are deleted, and the result is ignored, so a
                    // subdirectory that still holds files stays in place.
                    file.delete();
                    ++index;
                }
                break;
            }
            case 1:
                y3_2.a();
                break;
            case 2:
                yk.b();
                break;
            case 3:
                z5_2.F();
                break;
            case 4:
                DriveOutline.request("B3AhbzVkHHQtcnQ=", "fTqSqMjq", DriveEvent.Sync.INSTANCE, null);
                break;
            default:
                // All five checks must pass. The && chain stops at the first failing check, so the
                // ones after it, down to the connection check, are not evaluated.
                if ((!DriveWorker.isSyncing())
                        && Settings2.INSTANCE.isSyncEnabled()
                        && DriveSync.enabled
                        && NetworkStateReceiver.isNetworkReady()
                        && DriveWorker.ConnectionChecker.isConnected()) {
                    WorkerTask task = new WorkerTask(5);
                    BackgroundExecutors.INSTANCE.execute(task);
                }
        }
    }
}
