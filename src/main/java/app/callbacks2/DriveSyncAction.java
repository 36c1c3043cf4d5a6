/*
 * Acts as a no-argument callback for MainActivity whose invoke runs one of two bodies, chosen by
 * kind. Kind 0 restarts Drive sync. It closes any active search or mode and clears the
 * pending-login flag. It then either shows a toast while DriveWorker still has queued items, or
 * releases the busy mark on DriveWorker's current entity. Last, it enqueues both the sync worker
 * and the download worker. Any other kind opens the tile description sheet on the activity.
 */
package app.callbacks2;

import app.adapter.ComponentFactory;
import app.audio.chunk.AudioEntity;
import app.base.BaseBottomSheetDialog;
import app.dialog.TileDescriptionDialog;
import voicerecorder.audiorecorder.voice.activity.MainActivity;
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

/**
 * Callback used by MainActivity for Drive sync and the tile description
 * sheet. Each instance holds the MainActivity reference, and the body that
 * runs is selected by the kind field.
 */
public final class DriveSyncAction implements kotlin.jvm.functions.Function0 {
    public final MainActivity activity;
    public final int kind;

    public DriveSyncAction(final MainActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                if (activity.isSearchOrModeActive()) {
                    MainActivity.closeSearchOrMode(activity, 3);
                }
                Settings2.INSTANCE.setDriveLoginPending(false);
                // A non-empty queue means sync work is still outstanding, so the current entity
                // keeps its busy mark. Only an empty queue releases that mark, and only when an
                // entity is set.
                if (!DriveWorker.queue.isEmpty()) {
                    RecorderUtils.showToast(activity.getString(
                            2131887241), 0, 0, 24,
                            true, false);
                } else {
                    final AudioEntity entity = DriveWorker.currentEntity;
                    if (entity != null) DriveSync.setAudioBusy(entity, false);
                }
                DriveWorker.Companion.enqueue();
                // Always start the download worker
                DriveDownloadWorker.Companion.enqueue();
                return kotlin.Unit.INSTANCE;

            default:
                // The sheet is shown only while the activity is neither finishing nor destroyed.
                // Otherwise nothing is shown and tileDialogShown keeps its earlier value.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    final BaseBottomSheetDialog sheet = new TileDescriptionDialog();
                    sheet.setOnDismiss((kotlin.jvm.functions.Function0) new MainActivityAction(activity, 3));
                    final var fragmentManager = activity.getSupportFragmentManager();
                    sheet.show(fragmentManager,
                            ComponentFactory.buildTag("", "", fragmentManager,
                                    "", ""));
                    activity.tileDialogShown = true;
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
