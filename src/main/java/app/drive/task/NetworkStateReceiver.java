/*
 * Tracks what kind of network the device is on in static state, and reacts each time that kind
 * changes. The static initializer registers Wi-Fi and cellular callbacks that post tasks to the
 * main-thread handler. If registration throws SecurityException, onReceive takes over and reads
 * the active network from the broadcast. Both paths follow the same rule: a new code is stored
 * only when it differs, and the old code moves to previousNetworkType. handleNetworkChange then
 * adjusts the Drive upload queue and download worker, refreshes DriveSync and calls every
 * registered listener. scheduleNetworkRecheck can also add a default-network callback, at most
 * once an hour.
 */
package app.drive.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import network.NetworkUtils;

import app.adapter.ComponentFactory;
import app.adapter.DispatchAdapter;
import app.callbacks2.BackgroundRunnable;
import app.layout.LayoutTask;
import app.listeners.BackgroundTask;
import app.listeners.MainTaskRunnable;
import app.listeners.StartupRunnable;
import app.text.StringLookup;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.GoogleRestoreActivity;
import voicerecorder.audiorecorder.voice.drive.DownloadStateManager;
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.util.ActivityStack;
import voicerecorder.audiorecorder.voice.util.DriveSyncUtils;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.util.LiveEventBus;
import voicerecorder.audiorecorder.voice.util.LogUtils2;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class NetworkStateReceiver extends BroadcastReceiver {
    // Network codes used here: 0 = Wi-Fi, 1 = mobile data, -1 = no network, -2 = not yet known
    public static int previousNetworkType = -2;
    /**
     * Starts at -2, so the first report of 0, 1 or -1 always counts as a change in
     * updateNetworkType.
     */
    public static int networkType = -2;
    public static final List<NetworkListener> listeners = com.bytedance.sdk.openadsdk.component.reward.a_2.j();
    /**
     * Goes false only when callback registration throws, and onReceive does its own network
     * reading only in that case.
     */
    public static boolean callbacksRegistered = true;
    /**
     * Zero means scheduleNetworkRecheck has not run yet; its first call only stores the time and
     * returns.
     */
    public static long lastCheckTime = 0;
    /**
     * Messages turn isRunning into a network code: true reports 1 (mobile data) and false reports
     * -1 (no network). While isPaused is set, a message changes nothing.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtils2.INSTANCE.log(StringLookup.get("", "") + isPaused + StringLookup.get("", "") + isRunning);

            if(!isPaused) {
                if (isRunning) {
                    updateNetworkType(1);
                } else {
                    updateNetworkType(-1);
                }
            }
        }
    };
    /**
     * Neither flag is assigned anywhere in this class; together they gate both the handler above
     * and scheduleNetworkRecheck.
     */
    public static boolean isPaused = false;
    public static boolean isRunning = false;

    static {
        // Runs once, when the class is first used. The two callbacks are anonymous and this class
        // keeps no reference to them, so it never unregisters them.
        ConnectivityManager connectivityManager = (ConnectivityManager) App.instance.getSystemService(StringLookup.get("", ""));
        try {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            // Wi-Fi and cellular use separate requests, so gaining or losing each transport posts
            // its own task.
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

            connectivityManager.registerNetworkCallback(builder.build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    ComponentFactory.log("", "", LogUtils2.INSTANCE);
                    mainHandler.post(new BackgroundTask(4));
                }

                @Override
                public void onLost(Network network) {
                    ComponentFactory.log("", "", LogUtils2.INSTANCE);
                    mainHandler.post(new StartupRunnable(4));
                }
            });

            NetworkRequest.Builder dataBuilder = new NetworkRequest.Builder();
            dataBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

            connectivityManager.registerNetworkCallback(dataBuilder.build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    ComponentFactory.log("", "", LogUtils2.INSTANCE);
                    mainHandler.post(new LayoutTask(6));
                }

                @Override
                public void onLost(Network network) {
                    ComponentFactory.log("", "", LogUtils2.INSTANCE);
                    mainHandler.post(new MainTaskRunnable(4));
                }
            });
        } catch (SecurityException ex) {
            // Without the permission, callbacksRegistered turns false, and broadcasts delivered to
            // onReceive become the source of network changes.
            LogUtils2.INSTANCE.log(StringLookup.get("", "") + ex.getMessage());
            callbacksRegistered = false;
        }

        // Records "no network" at startup when none is available; otherwise networkType stays -2
        // (not ready) until a callback or broadcast reports a kind.
        if (!NetworkUtils.isNetworkAvailable()) updateNetworkType(-1);
    }

    /**
     * Called through the loop at the end of handleNetworkChange, once for each real change of
     * networkType.
     */
    public interface NetworkListener {
        void onChanged();
    }

    /** A one-shot network check: unregistered once it has run. */
    public static class Callback extends ConnectivityManager.NetworkCallback {
        public boolean unregistered = false;
    }

    /**
     * A listener that is already registered is not added again, so each listener is called at most
     * once per change.
     */
    public static void addListener(NetworkListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    /**
     * All three Drive sections depend on Drive sync not being skipped. The listener loop at the
     * end runs even when sync is skipped.
     */
    public static void handleNetworkChange() {
        if(!DriveSyncUtils.skipDriveSync) {
            // DriveWorker
            if (DriveSyncUtils.signedIn()) {
                LogUtils2.INSTANCE.log("DriveWorker --> handleNetworkChanged " + DriveWorker.networkState + ", " + DriveWorker.pendingState);
                // Flushes the upload queue only when sync may run on the current network: Wi-Fi,
                // or mobile data that the setting allows.
                if(isNetworkRestricted()) {
                    DriveWorker.SyncQueue.flush();
                }
                DispatchAdapter.post("", "", LiveEventBus.Holder.INSTANCE, null);
            }

            // DriveDownloadWorker
            if (DriveSyncUtils.signedIn()) {
                // Picks the first download whose status is DOWNLOADING; that transfer is the one
                // paused in the branches below.
                DriveTransfer activeTransfer = null;
                Iterator<DriveTransfer> it = DriveDownloadWorker.driveFiles.iterator();
                while(it.hasNext()) {
                    DriveTransfer item = it.next();
                    if(item.status == DownloadState.DOWNLOADING) {
                        activeTransfer = item;
                        break;
                    }
                }
                LogUtils2.INSTANCE.log("DriveDownloadWorker temp use 13 " + (activeTransfer != null ? activeTransfer.file : null));

                // With no usable network (-1 or -2), the active download is marked as paused by
                // the system rather than the user, and the shared download state moves to queued.
                if (!isNetworkReady()) {
                    if (activeTransfer != null) {
                        activeTransfer.setStatus(DownloadState.PAUSE_NOT_MANUAL);
                    }
                    DownloadStateManager.INSTANCE.updateState(DownloadStateManager.QueuedState.INSTANCE);

                    Context context = ActivityStack.getCurrentActivity();
                    // The notice appears only when the current activity is the restore screen.
                    if (context instanceof GoogleRestoreActivity) {
                        RecorderUtils.showNotice(context.getString(R.string.audio_5546), R.drawable.ic_notice_white, 0, 22, false, false);
                    }
                    // The event is logged only while the worker is busy or offline and still has
                    // files queued.
                    if (DriveDownloadWorker.working || DriveDownloadWorker.offline) {
                        if(!DriveDownloadWorker.driveFiles.isEmpty()) {
                            EventLogger2.logEvent(App.Companion.getInstance(), StringLookup.get("", ""), StringLookup.get("", ""));
                        }
                    }
                }
                else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    if(!DriveDownloadWorker.working) {
                        DriveDownloadWorker.DownloadQueue.startQueueIfIdle();
                    }
                }
                else if (previousNetworkType == ConnectivityManager.TYPE_MOBILE) {
                    // When retries are not allowed, the download stops outright: the transfer is
                    // paused by the system, the shared state becomes paused, and the open stream
                    // is closed.
                    if (!DriveDownloadWorker.retryAllowed) {
                        if (activeTransfer != null) {
                            activeTransfer.setStatus(DownloadState.PAUSE_NOT_MANUAL);
                        }
                        DownloadStateManager.INSTANCE.updateState(DownloadStateManager.PausedState.INSTANCE);

                        if (DriveDownloadWorker.activeStream != null) {
                            DriveDownloadWorker.activeStream.close();
                        }
                        // The field is cleared even when it was already null, so it never keeps a
                        // closed stream.
                        DriveDownloadWorker.activeStream = null;

                        if (Settings2.INSTANCE.isAutoBackupEnabled()) {
                            DispatchAdapter.post("", "", LiveEventBus.Holder.INSTANCE, null);
                        }
                        if (DriveDownloadWorker.working || DriveDownloadWorker.offline) {
                            Context context = ActivityStack.getCurrentActivity();
                            if (context instanceof GoogleRestoreActivity) {
                                RecorderUtils.showNotice(context.getString(R.string.move_block_number), R.drawable.ic_notice_white, 0, 22, false, false);
                            }
                            if(!DriveDownloadWorker.driveFiles.isEmpty()) {
                                EventLogger2.logEvent(App.Companion.getInstance(), StringLookup.get("", ""), StringLookup.get("", ""));
                            }
                        }
                    }
                }
                else {
                    // Every remaining case calls startQueueIfIdle without first checking the
                    // working flag.
                    DriveDownloadWorker.DownloadQueue.startQueueIfIdle();
                }
            }

            // DriveSync
            DriveSync.refresh(null);
            if(DriveSyncUtils.signedIn()) {
                DriveSync.requestSync(null);

                // Collects items that have no link yet and whose audio is marked. If any are found
                // and a network is ready, ListUpdateTask mode 1 receives them one second (1000 ms)
                // later.
                ArrayList<DriveLinkWrapper> restoreList = new ArrayList<>();
                for (Object element : ((Iterable<?>) DriveSync.items)) {
                    DriveLinkWrapper item = (DriveLinkWrapper) element;
                    if (item.link.length() == 0 && item.audio.getMarked()) {
                        restoreList.add(item);
                    }
                }
                DriveSync.log("handleNetworkChanged: " + restoreList.size());
                if (!restoreList.isEmpty() && isNetworkReady()) {
                    App.mainHandler.postDelayed(new ListUpdateTask((ArrayList) restoreList, 1), 1000);
                }
            }
        }

        // An index loop that reads size on every pass, so a listener added during onChanged is
        // also called in this round.
        for(int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onChanged();
        }
    }

    /**
     * isConnected and isAvailable both return exactly what isNetworkReady returns.
     */
    public static boolean isConnected() {
        return isNetworkReady();
    }

    /**
     * False for -1 (no network) and -2 (not yet known); both 0 and 1 count as ready.
     */
    public static boolean isNetworkReady() {
        return networkType != -1 && networkType != -2;
    }
    public static boolean isAvailable() {
        return isNetworkReady();
    }

    public static boolean isUsable() {
        return isNetworkRestricted();
    }

    /**
     * Checks the current default network for a VPN transport. Returns false when there is no
     * active network, because the capabilities then come back null.
     */
    public static boolean isVpnActive() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    // True on mobile data where the network choice bars Drive sync on it (Wi-Fi only)
    public static boolean isMobileSyncAllowed() {
        return networkType == 1 && !Settings2.INSTANCE.isMobileDataAllowed();
    }
    // True where Drive sync may run: Wi-Fi, or mobile data where the network choice allows it
    public static boolean isNetworkRestricted() {
        // Example: networkType 1 with mobile data disallowed gives false; 0 gives true whatever
        // the setting is; -1 and -2 give false.
        boolean result = false;

        if(networkType == 0) result = true;
        else if(networkType == 1 && Settings2.INSTANCE.isMobileDataAllowed()) result = true;

        return result;
    }

    /**
     * Applies a reported code only if it differs from the current one. The old code moves to
     * previousNetworkType, the new code is stored and handleNetworkChange runs. Any other value,
     * including -2, is ignored. Example: current 0, report -1 leaves previous 0 and current -1; a
     * second -1 report does nothing.
     */
    public static void updateNetworkType(int wifiStatus) {
        if(wifiStatus == 0 && networkType != 0) {
            if (previousNetworkType != networkType) previousNetworkType = networkType;
            networkType = wifiStatus;
            LogUtils2.INSTANCE.log(StringLookup.get("", ""));
            handleNetworkChange();
        }
        else if (wifiStatus == 1 && networkType != 1) {
            if (previousNetworkType != networkType) previousNetworkType = networkType;
            networkType = wifiStatus;
            LogUtils2.INSTANCE.log(StringLookup.get("", ""));
            handleNetworkChange();
        }
        else if (wifiStatus == -1 && networkType != -1) {
            if (previousNetworkType != networkType) previousNetworkType = networkType;
            networkType = wifiStatus;
            LogUtils2.INSTANCE.log(StringLookup.get("", ""));
            handleNetworkChange();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!callbacksRegistered) {
            // Returns early unless the intent carries the action this receiver expects.
            if (!Objects.equals(intent.getAction(), StringLookup.get("", ""))) {
                return;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(StringLookup.get("", ""));

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A missing active network counts as disconnected, so getType is never called on null.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            int wifiStatus;
            if (isConnected) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifiStatus = 0;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    wifiStatus = 1;
                } else {
                    // A connected network that is neither Wi-Fi nor mobile, such as Ethernet, is
                    // still treated as no network (-1).
                    wifiStatus = -1;
                }
            } else {
                wifiStatus = -1;
            }

            if (wifiStatus == 0 && networkType != 0) {
                if (previousNetworkType != networkType) previousNetworkType = networkType;
                networkType = wifiStatus;

                LogUtils2.INSTANCE.log(StringLookup.get("", ""));
                handleNetworkChange();
            }

            else if(wifiStatus == 1 && networkType != 1) {
                if (previousNetworkType != networkType) previousNetworkType = networkType;
                networkType = wifiStatus;

                LogUtils2.INSTANCE.log(StringLookup.get("", ""));
                handleNetworkChange();
            }

            else if (wifiStatus == -1 && networkType != -1) {
                if (previousNetworkType != networkType) previousNetworkType = networkType;
                networkType = wifiStatus;

                LogUtils2.INSTANCE.log(StringLookup.get("", ""));
                handleNetworkChange();
            }
        }
    }

    /**
     * Does nothing while isPaused or isRunning is set. Otherwise the first call only stamps the
     * time, and later calls return until an hour (3,600,000 ms) has passed. Example: a call 30
     * minutes after the stamp returns; a call at 61 minutes re-stamps the time and registers a
     * callback.
     */
    public static void scheduleNetworkRecheck() {
        if(isPaused || isRunning) { }
        else {
            if (lastCheckTime == 0) {
                lastCheckTime = System.currentTimeMillis();
                return;
            }
            else if (System.currentTimeMillis() - lastCheckTime < 3600000) {
                return;
            }
            lastCheckTime = System.currentTimeMillis();

            LogUtils2.INSTANCE.log(StringLookup.get("", "") + isPaused + StringLookup.get("", "") + isRunning);
            ConnectivityManager connectivityManager = (ConnectivityManager) App.instance.getSystemService(StringLookup.get("", ""));
            // Each call that gets this far registers a new callback. onAvailable passes the
            // callback itself, the manager and the network to a runnable on the main handler;
            // onLost reports no network (-1).
            connectivityManager.registerDefaultNetworkCallback(new Callback() {
                @Override
                public void onAvailable(Network network) {
                    mainHandler.post(new BackgroundRunnable(this, connectivityManager, network, this, 4));
                }
                @Override
                public void onLost(Network network) {
                    mainHandler.post(() -> updateNetworkType(-1));
                    ComponentFactory.log("", "", LogUtils2.INSTANCE);
                }
            });
        }
    }
}
