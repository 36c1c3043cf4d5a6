/*
 * A no-argument callback for RecordSaveActivity with three actions chosen by mode. Mode 0 reports
 * an event, copies the playlist refresh id into the last-click time and resets the id to 0, then
 * dismisses the loading dialog and closes the activity. Mode 1 refreshes the pro item. Any other
 * mode turns the setting off and then either shows a toast when drive tasks are pending, or syncs
 * the current drive record and posts the activity's record on an event channel. Finally it cancels
 * both drive workers.
 */
package app.callbacks2;

import app.audio.chunk.AudioEntity;
import app.base.LoadingDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import playlist.PlaylistView;
import app.support.Extensions;
import voicerecorder.audiorecorder.voice.activity.RecordSaveActivity;
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.util.ActivityStack;
import voicerecorder.audiorecorder.voice.util.EventReporter;
import voicerecorder.audiorecorder.voice.util.LiveEventBus;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class RecordSaveTask implements Function0 {
    public final int mode;
    public final RecordSaveActivity activity;

    public RecordSaveTask(final RecordSaveActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                EventReporter.INSTANCE.report(Extensions.decode("", ""));
                // The id is read before the next line resets it, so its old value survives as the
                // last-click time.
                PlaylistView.Companion.setLastClickTime(PlaylistView.Companion.getRefreshId());
                PlaylistView.Companion.setRefreshId(0L);
                RecordSaveActivity activity = this.activity;
                LoadingDialog.dismiss();
                ActivityStack.close(activity, 0, 4);
                return Unit.INSTANCE;
            }
            case 1: {
                this.activity.refreshProItem();
                return Unit.INSTANCE;
            }
            default: {
                RecordSaveActivity activity = this.activity;
                Settings2.INSTANCE.setActive(false);
                // Pending tasks take priority, so the sync runs only when the queue is empty, and
                // then only if a current record exists.
                if (!DriveWorker.pendingTasks.isEmpty()) {
                    RecorderUtils.showToast(activity.getString(2131887241), 0, 0, 24, true, false);
                } else {
                    AudioEntity record = DriveWorker.currentRecord;
                    if (record != null) {
                        DriveSync.INSTANCE.syncRecord(record, false);
                        LiveEventBus.Holder.INSTANCE.channelFor(Extensions.decode("",
                                "")).postValue(activity.getRecord());
                    }
                }
                // Both workers are cancelled on every path of this mode, including after the
                // toast.
                DriveWorker.Companion.cancel();
                DriveDownloadWorker.Companion.cancel();
                return Unit.INSTANCE;
            }
        }
    }
}
