/*
 * Runs one of seven jobs picked by a final mode, mostly through static state shared with the Drive
 * upload and download workers, the sync link list, settings and the audio database. Modes cover a
 * z5_2 call, handling settled uploads, posting an upload-state event, filtering intact records,
 * stopping the network receiver, starting or cancelling the Drive scheduler, and a sign-out that
 * resets all Drive state. Mode 3 and the sign-out mode pass their follow-up work to
 * App.mainHandler.
 */
package app.listeners;

import StringLookup.StringDecoder;

import com.inmobi.media.z5_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.drive.task.ClearCachesTask;
import app.drive.task.DriveLinkWrapper;
import app.drive.task.DriveListUpdateTask;
import app.drive.task.DriveServiceProvider;
import app.drive.task.NetworkStateReceiver;
import app.drive.task.ProgressOutputStream;

import app.adapter.ComponentFactory;
import app.audio.chunk.AudioEntity;
import app.base.ConfigState;
import app.recording.model.UploadInfo;

import binding.ViewAttributeBinder;
import collections.CollectionUtils;
import kotlin.reflect.KProperty;

import playlist.PlaylistView;

import app.media2.PagedList;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.activity.MainActivity;
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.room.AppDataBase;
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService;
import voicerecorder.audiorecorder.voice.util.ActivityStack;
import voicerecorder.audiorecorder.voice.util.LiveEventBus;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderConfig;
import voicerecorder.audiorecorder.voice.util.Settings2;

import androidx.appcompat.app.AppCompatActivity;

public final class MainTaskRunnable implements Runnable {
    public final int mode;

    public MainTaskRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                z5_2.J();
                return;
            case 1:
                // uploadsSettled is set true, then cleared only when items are pending and this is
                // not the first run. On a first run it stays true even with pending items.
                DriveWorker.uploadsSettled = true;
                if (!DriveWorker.pendingItems.isEmpty() && !DriveWorker.firstRun) {
                    DriveWorker.uploadsSettled = false;
                }
                // The first-run block runs once: firstRun is cleared here, and the sign-out mode
                // below sets it back to true, so after a sign-out the block runs again.
                if (DriveWorker.firstRun) {
                    DriveWorker.firstRun = false;
                    PlaylistView.driveSyncActive = true;
                    DriveSync driveSync = DriveSync.INSTANCE;
                    // The scan reads DriveSync.links after reload, so it sees the list that reload
                    // left behind.
                    DriveSync.reload();
                    boolean hasShared = false;
                    List<DriveLinkWrapper> list = DriveSync.links;
                    // The loop stops at the first shared link, and an empty list leaves hasShared
                    // false. For example, [unshared, shared, unshared] sets it true after two
                    // steps.
                    if (list == null || !list.isEmpty()) {
                        Iterator<DriveLinkWrapper> it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (it.next().shared) {
                                hasShared = true;
                                break;
                            }
                        }
                    }
                    DriveWorker.hasSharedLinks = hasShared;
                    boolean searchResetPending = MainActivity.searchResetPending;
                    // With MainActivity on top, the last activity on the stack is refreshed
                    // directly, and nothing happens when it is not a MainActivity. Otherwise an
                    // event is posted on the live event bus.
                    if (MainActivity.ActivityCheck.isMainActivityTop()) {
                        ArrayList activities = ActivityStack.activities;
                        AppCompatActivity lastActivity = ActivityStack.getLastActivity();
                        MainActivity mainActivity = lastActivity instanceof MainActivity ? (MainActivity) lastActivity : null;
                        if (mainActivity != null) {
                            mainActivity.refreshPlaylist();
                            return;
                        }
                        return;
                    } else {
                        ComponentFactory.postValueForKey("", "", LiveEventBus.SingletonHolder.instance, null);
                        return;
                    }
                }
                return;
            case 2:
                DriveWorker worker = DriveWorker.instance;
                // Posts an UploadInfo built from null and 2 on a bus channel named by a decoded
                // key.
                LiveEventBus.SingletonHolder.instance.channelFor(StringDecoder.decode("", "")).postValue(new UploadInfo(null, 2));
                return;
            case 3:
                // Reads every record from the first DAO on the calling thread and keeps, in order,
                // those whose isIntact returns true. Only the list update itself is posted to
                // App.mainHandler.
                List<AudioEntity> records = AppDataBase.instance.getFirstDao().getAll();
                ArrayList arrayList = new ArrayList();
                Iterator<AudioEntity> it2 = records.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (((AudioEntity) next).isIntact()) {
                        arrayList.add(next);
                    }
                }
                App.mainHandler.post(new DriveListUpdateTask(arrayList, 0));
                return;
            case 4:
                // updateNetworkType(-1) is called only when the receiver is not paused; isRunning
                // is cleared either way.
                NetworkStateReceiver.isRunning = false;
                if (!NetworkStateReceiver.isPaused) {
                    NetworkStateReceiver.updateNetworkType(-1);
                    return;
                }
                return;
            case 5:
                DriveWorker driveWorker = DriveWorker.instance;
                DriveWorker.Scheduler.start();
                return;
            default:
                // Sign-out. Work stops first: the scheduler is cancelled with reason ACCOUNT, and
                // any active download stream is closed and dropped. Only then are settings, files,
                // the Drive service and worker state reset.
                DriveWorker driveWorker2 = DriveWorker.instance;
                DriveWorker.Scheduler.cancel(DriveWorker.CancelReason.ACCOUNT);
                ProgressOutputStream progressOutputStream = DriveDownloadWorker.activeStream;
                if (progressOutputStream != null) {
                    progressOutputStream.close();
                }
                DriveDownloadWorker.activeStream = null;
                Settings2 settings2 = Settings2.INSTANCE;
                settings2.setSignedOut(true);
                // The file at the root path plus a decoded suffix is deleted only when the root
                // passes isValid and the file exists; its absolute path is logged before deletion.
                String str = RecorderConfig.getRootPath();
                if (ViewAttributeBinder.isValid(str)) {
                    File file = new File(ComponentFactory.concat(str, StringDecoder.decode("", "")));
                    if (file.exists()) {
                        LogUtils2 logUtils2 = LogUtils2.INSTANCE;
                        String str2 = StringDecoder.decode("", "") + file.getAbsolutePath();
                        logUtils2.getClass();
                        LogUtils2.log(str2);
                        file.delete();
                    }
                }
                // The cached Drive service is cleared while holding the provider's monitor, so
                // this write is ordered with other code that synchronises on that instance.
                synchronized (DriveServiceProvider.INSTANCE) {
                    DriveServiceProvider.driveService = null;
                }
                // Settings are written through the delegated-property array: index 58 goes with
                // accountName, reset to empty, and index 101 with lastSyncTime, reset to 0.
                KProperty<Object>[] properties = Settings2.properties;
                Settings2.accountName.setValue(settings2, properties[58], "");
                Long lastSync = 0L;
                Settings2.lastSyncTime.setValue(settings2, properties[101], lastSync);
                settings2.setFirstBackup(true);
                settings2.setFirstRestore(true);
                settings2.setAutoSync(false);
                // Worker flags and every queue and result set return to their starting values.
                // With firstRun true again, mode 1 will rerun its first-run block.
                DriveWorker.uploadsSettled = false;
                PlaylistView.driveSyncActive = false;
                DriveWorker.firstRun = true;
                DriveWorker.queue.clear();
                DriveWorker.currentItem = null;
                DriveWorker.completedItems.clear();
                DriveWorker.failedItems.clear();
                DriveWorker.skippedItems.clear();
                DriveWorker.retryItems.clear();
                DriveDownloadWorker.DownloadQueue.reset(true);
                DriveSync driveSync2 = DriveSync.INSTANCE;
                // Cache clearing is posted to App.mainHandler, not run here.
                App.mainHandler.post(new ClearCachesTask(true));
                AudioEntityManagerService sharedService = AudioEntityManagerService.Companion.getInstance();
                AudioEntityManagerService audioEntityManagerServiceInstance = AudioEntityManagerService.InstanceHolder.getInstance();
                // Under the service instance's lock the DAO is reset and the current items are
                // re-emitted as copies with setEnabledC(false). The copy list is presized through
                // sizeOrDefault with default 10.
                synchronized (audioEntityManagerServiceInstance) {
                    AppDataBase.instance.getFirstDao().reset();
                    // getValue must be non-null here, since it is cast and dereferenced without a
                    // check.
                    Iterable list2 = ((PagedList) audioEntityManagerServiceInstance.getAudioList().getValue()).getItems();
                    ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(list2, 10));
                    for (AudioEntity audioEntity : (Iterable<AudioEntity>) list2) {
                        ConfigState configStateCopy = audioEntity.copy();
                        configStateCopy.setEnabledC(false);
                        arrayList2.add(configStateCopy);
                    }
                    audioEntityManagerServiceInstance.emitAudioList(arrayList2);
                }
                // Ends by posting NativeTaskRunnable type 5, whose default branch posts an event
                // on the live event bus.
                App.mainHandler.post(new NativeTaskRunnable(5));
                return;
        }
    }
}
