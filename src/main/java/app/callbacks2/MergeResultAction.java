/*
 * Two actions for the merge result screen behind one Function0, chosen by kind. Kind 0 returns to
 * the home screen. Other kinds turn Drive sync off, then either warn with a toast while uploads
 * are still pending, or clear the busy mark on the current recording and post the screen's
 * recording to an event bus channel. They finish by starting both the upload worker and the
 * download worker.
 */
package app.callbacks2;

import app.audio.chunk.AudioEntity;
import app.base.BaseActivity;
import app.text.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity;
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.util.LiveEventBus;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class MergeResultAction implements Function0 {
    public final int kind;
    public final MergeResultActivity activity;

    public MergeResultAction(MergeResultActivity mergeResultActivity, int i) {
        this.kind = i;
        this.activity = mergeResultActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int index = MergeResultActivity.initialIndex;
                BaseActivity.backToHome();
                return Unit.INSTANCE;
            }
            default: {
                MergeResultActivity mergeResultActivity = this.activity;
                int index = MergeResultActivity.initialIndex;
                // Sync is disabled before the pending check, so this happens on both paths.
                Settings2.INSTANCE.setDriveSyncEnabled(false);
                // Pending uploads take precedence, and the current recording is left untouched in
                // that case.
                if (!DriveWorker.pendingUploads.isEmpty()) {
                    RecorderUtils.showToast(mergeResultActivity.getString(2131887241), 0, 0, 24, true, false);
                } else {
                    AudioEntity currentRecording = DriveWorker.currentRecording;
                    // With no current recording, nothing is cleared or posted.
                    if (currentRecording != null) {
                        DriveSync.setAudioBusy(currentRecording, false);
                        LiveEventBus.SingletonHolder.INSTANCE.with(StringDecoder.decode("",
                                "")).postValue(mergeResultActivity.getRecording());
                    }
                }
                // Both workers are started on every path through this branch, including when
                // uploads are pending.
                DriveWorker.Launcher.startUpload();
                boolean isRunning = DriveDownloadWorker.isRunning;
                DriveDownloadWorker.Launcher.start();
                return Unit.INSTANCE;
            }
        }
    }
}
