/*
 * Runnable with five jobs picked by a final type: static calls on Ek and z5_2, posting an
 * encoded-key event on the live event bus, loading intact audio records for a list update, and
 * resuming the network state receiver.
 */
package app.listeners;

import com.inmobi.media.Ek;
import com.inmobi.media.z5_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.drive.task.ListUpdateTask;
import app.drive.task.NetworkStateReceiver;

import app.adapter.ComponentFactory;
import app.audio.chunk.AudioEntity;

import ae.NetworkChecker;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.room.AppDataBase;
import voicerecorder.audiorecorder.voice.util.LiveEventBus;

public final class StartupRunnable implements Runnable {
    public final int type;

    public StartupRunnable(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Ek.d();
                return;
            case 1:
                z5_2.L();
                return;
            case 2:
                DriveWorker driveWorker = DriveWorker.instance;
                ComponentFactory.postValueForKey("InAebxdkLW8IcFhlLWU=", "ll2ZJwzv", LiveEventBus.SingletonHolder.instance, null);
                return;
            case 3:
                // This matches MainTaskRunnable mode 3, except the kept records go to a
                // ListUpdateTask. The database is read on the calling thread, and only the update
                // is posted.
                List<AudioEntity> records = AppDataBase.instance.getFirstDao().getAll();
                ArrayList arrayList = new ArrayList();
                Iterator<AudioEntity> it = records.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (((AudioEntity) next).isIntact()) {
                        arrayList.add(next);
                    }
                }
                App.mainHandler.post(new ListUpdateTask(arrayList, 0));
                return;
            default:
                // This unpauses the receiver and marks it running when a network is available. A
                // running receiver gets updateNetworkType(1) at once; otherwise message 1 goes to
                // its handler after 500 ms. isRunning is never cleared here, so a receiver already
                // marked running takes the immediate path.
                NetworkStateReceiver.isPaused = false;
                if (NetworkChecker.isAvailable()) {
                    NetworkStateReceiver.isRunning = true;
                }
                if (NetworkStateReceiver.isRunning) {
                    NetworkStateReceiver.updateNetworkType(1);
                    return;
                } else {
                    NetworkStateReceiver.mainHandler.sendEmptyMessageDelayed(1, 500L);
                    return;
                }
        }
    }
}
