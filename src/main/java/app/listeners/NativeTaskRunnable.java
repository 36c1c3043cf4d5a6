/*
 * Runnable that runs one of six actions picked by type: static calls on z5_2 and the SDK class, an
 * endless native-log pump, an update check with an install listener, or posting one of two
 * encoded-key events on the live event bus.
 */
package app.listeners;

import com.inmobi.media.z5_2;
import com.inmobi.sdk.InMobiSdk;
import com.media.leaf.ffmpeg.m4a.FFMpegNative;
import com.media.leaf.willow.NativeLogGuard;

import app.adapter.ComponentFactory;
import app.update.UpdateManagerHelper;

import upgrade.UpgradeHelper.UpgradeInstallListener;

import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.util.LiveEventBus;

public final class NativeTaskRunnable implements Runnable {
    public final int type;

    public NativeTaskRunnable(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                z5_2.H();
                return;
            case 1:
                InMobiSdk.b();
                return;
            case 2:
                // Pumps queued native log lines forever.
                while (true) {
                    String str = NativeLogGuard.Companion.getLogFromQueue();
                    FFMpegNative.Companion.getClass();
                    FFMpegNative.Companion.logMessage(str);
                }
            case 3:
                UpdateManagerHelper.checkForUpdate(new UpgradeInstallListener());
                return;
            case 4:
                DriveWorker driveWorker = DriveWorker.instance;
                // The encoded strings are passed unchanged. MainTaskRunnable's sign-out posts type
                // 5, which lands in the default branch.
                ComponentFactory.postValueForKey("B3AhbzVkHHQtcnQ=", "BdWeqSDD", LiveEventBus.SingletonHolder.instance, null);
                return;
            default:
                ComponentFactory.postValueForKey("Hm8qTyF0", "ZTTultw0", LiveEventBus.SingletonHolder.instance, null);
                return;
        }
    }
}
