/*
 * Runs one of several background actions chosen by the integer passed at construction. The actions
 * are two static hooks, queuing a one-off DriveDownloadWorker job, showing a network notice, or
 * pausing network tracking. Instances hold no other state, and any kind value outside 0 to 3 takes
 * the pause branch.
 */
package app.listeners;

import android.content.Context;

import com.inmobi.media.Mh;
import com.inmobi.media.z5_2;

import java.util.ArrayList;
import java.util.Collections;

import app.drive.task.DriveServiceProvider;
import app.drive.task.NetworkStateReceiver;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker;
import voicerecorder.audiorecorder.voice.util.ActivityStack;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;

public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 3 pick a named case, and every other value,
     * negative ones included, falls to default.
     */
    public final int kind;

    public BackgroundTask(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Mh.c();
                break;
            case 1:
                z5_2.N();
                break;
            case 2:
                DriveServiceProvider provider = DriveServiceProvider.INSTANCE;
                provider.getDriveService();
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DriveDownloadWorker.class);
                OneTimeWorkRequest request = builder.build();
                App app = App.instance;
                // The one-off request for DriveDownloadWorker goes to the WorkManager obtained
                // with the application instance as its context.
                WorkManager.getInstance(App.Companion.getInstance()).enqueue(Collections.singletonList(request));
                break;
            case 3:
                boolean mobileSyncAllowed = NetworkStateReceiver.isMobileSyncAllowed();

                // String resource id for the notice shown when mobile sync is allowed; it is
                // replaced below when it is not.
                int i = 2131887316;
                // When mobile sync is off, a ready network means nothing to report and the task
                // returns without a notice. Otherwise the second resource id is used.
                if (!mobileSyncAllowed) {
                    boolean networkReady = NetworkStateReceiver.isNetworkReady();
                    if (networkReady) {
                        return;
                    }

                    i = 2131886180;
                }
                ArrayList activities = ActivityStack.activities;
                Context lastActivity = ActivityStack.getLastActivity();
                // With no activity on the stack, the application instance supplies getString, so
                // the notice is still shown.
                if (lastActivity == null) {
                    App appInstance = App.instance;
                    lastActivity = App.Companion.getInstance();
                }
                String string = lastActivity.getString(i);
                // Shows the chosen text with the white notice icon; the remaining arguments are
                // passed as fixed values.
                RecorderUtils.showNotice(string, R.drawable.ic_notice_white, 0, 22, false, false);
                break;
            default:
                // Any other kind marks the receiver paused and then resets its network type to 0.
                NetworkStateReceiver.isPaused = true;
                NetworkStateReceiver.updateNetworkType(0);
                break;
        }
    }
}
