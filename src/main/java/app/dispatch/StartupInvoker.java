/*
 * A Function0 with no state beyond an integer kind, which picks one of many small actions or
 * factories in invoke. Some kinds act for their side effect and return Unit. These clear the Drive
 * worker's task queue and current task, track or log an event, schedule the pending sync request,
 * or post 3 to an event bus channel. Other kinds build and return a value: caches, sort orders, a
 * file exporter, a parsed colour, the remaining time, false, results of static SDK calls, or a
 * backup directory path. Callers must cast the Object result to what their kind yields.
 */
package app.dispatch;

import android.graphics.Color;
import android.util.SparseArray;

import com.inmobi.media.Bc_2;
import com.inmobi.media.E0_2;
import com.inmobi.media.Je;
import com.inmobi.media.M4;
import com.inmobi.media.Rg;
import com.inmobi.media.l4;
import com.inmobi.media.q6;
import com.inmobi.media.z5_2;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.settings.SettingsDialogFragment;
import app.adapter.ComponentFactory;
import app.base.BaseActivity;
import app.base.TimelineView;
import app.bridge.FileExporter;
import app.dialog.CommonDialog;
import app.tasks.SortOrder;
import app.tasks.SwitchFunction1B;
import app.tasks.SwitchFunction1A;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.activity.AudioSourceConfigActivity;
import voicerecorder.audiorecorder.voice.activity.MainActivity;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.play.PlayActivity;
import voicerecorder.audiorecorder.voice.service.VoiceChangeService;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.util.EventTracker;
import voicerecorder.audiorecorder.voice.util.LiveEventBus;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.SizedCache;
import voicerecorder.audiorecorder.voice.util.SyncScheduler;
import voicerecorder.audiorecorder.voice.util.TimeUtils;

/**
 * {@link Function0} that runs one of several actions, chosen by {@link #kind}.
 */
public final class StartupInvoker implements Function0 {

    /**
     * Branch selector; every value above 28 runs the default branch, which builds the backup
     * directory path.
     */
    public final int kind;

    public StartupInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        String s = null;
        switch (kind) {
            case 0: {
                AtomicBoolean playingFlag = PlayActivity.playPageShown;
                // Drops the queued Drive tasks and forgets the current one; kind 6 does the same.
                DriveWorker.taskQueue.clear();
                DriveWorker.currentTask = null;
                return Unit.INSTANCE;
            }
            case 1:
                // Builds a new SizedCache with argument 20 on each call, so no two calls return
                // the same object; kind 21 does the same.
                return new SizedCache(20);
            case 2:
                // Kinds 2 and 3 differ only in the function passed to SortOrder; both pass true.
                return new SortOrder(true, new SwitchFunction1B(0));
            case 3:
                return new SortOrder(true, new SwitchFunction1A(0));
            case 4: {
                int selectedSource = AudioSourceConfigActivity.ACTIVITY_TAG;
                EventTracker.INSTANCE.track(StringLookup.StringDecoder.decode("",
                        ""));
                return Unit.INSTANCE;
            }
            case 5: {
                SyncScheduler.INSTANCE.getClass();
                // Schedules whatever request SyncScheduler currently holds as pending.
                SyncScheduler.schedule(SyncScheduler.pendingRequest);
                return Unit.INSTANCE;
            }
            case 6: {
                boolean started = MainActivity.started;
                DriveWorker.taskQueue.clear();
                DriveWorker.currentTask = null;
                return Unit.INSTANCE;
            }
            case 7: {
                VoiceChangeService.Companion companion = VoiceChangeService.Companion;
                TimeUtils.INSTANCE.getClass();
                // Returns the remaining time from TimeUtils as the result of invoke.
                return TimeUtils.getRemainingTime();
            }
            case 8:
                // Posts the value 3 to the channel named by the decoded key.
                LiveEventBus.Holder.INSTANCE.with(StringLookup.StringDecoder.decode("", "")).postValue(3);
                return Unit.INSTANCE;
            case 9:
                // Kinds 9 to 16 each return the result of one static SDK call, unchanged.
                return Bc_2.d();
            case 10:
                return E0_2.b();
            case 11:
                return Je.i();
            case 12:
                return M4.b();
            case 13:
                return Rg.f();
            case 14:
                return l4.a();
            case 15:
                return q6.d();
            case 16:
                return z5_2.C();
            case 17: {
                BaseActivity.Companion companion = BaseActivity.Companion;
                return Unit.INSTANCE;
            }
            case 18:
                return new FileExporter(14);
            case 19: {
                int defaultFlag = TimelineView.DEFAULT_FLAG;
                // parseColor throws IllegalArgumentException if the decoded text is not a valid
                // colour.
                return Color.parseColor(StringLookup.StringDecoder.decode("", ""));
            }
            case 20:
                return Unit.INSTANCE;
            case 21:
                return new SizedCache(20);
            case 22: {
                CommonDialog.Companion companion = CommonDialog.Companion;
                return Unit.INSTANCE;
            }
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                EventLogger2.logAppEvent(StringLookup.StringDecoder.decode("", ""), StringLookup.StringDecoder.decode("", ""));
                return Unit.INSTANCE;
            case 27: {
                KProperty<Object>[] properties = SettingsDialogFragment.delegatedProperties;
                return Unit.INSTANCE;
            }
            case 28: {
                SparseArray<String> durationCache = RecorderUtils.plainDurationCache;
                // This kind always answers false.
                return Boolean.FALSE;
            }
            default: {
                App app = App.instance;
                String separator;
                // When the external files directory is unavailable (null), the path falls back to
                // the cache directory with a record_backup subfolder.
                if (App.Companion.get().getExternalFilesDir(StringLookup.StringDecoder.decode("", "")) == null) {
                    File cacheDir = App.Companion.get().getCacheDir();
                    if (cacheDir != null) {
                        // If the cache directory is also null, s stays null and is passed to
                        // concat as it is.
                        s = cacheDir.getAbsolutePath();
                    }
                    separator = "/record_backup/";
                } else {
                    // The external directory is looked up again here instead of reusing the result
                    // of the check above.
                    File externalFilesDir = App.Companion.get()
                            .getExternalFilesDir(StringLookup.StringDecoder.decode("", ""));
                    if (externalFilesDir != null) {
                        s = externalFilesDir.getAbsolutePath();
                    }
                    // The external path only gets a trailing slash, so /x/files/sub becomes
                    // /x/files/sub/.
                    separator = "/";
                }
                // The result is the directory path followed by the separator, ready for a file
                // name to be appended.
                return ComponentFactory.concat(s, separator);
            }
        }
    }
}
