/*
 * Two callbacks bound to a PlayActivity and chosen by index. Index 0 clears the drive-busy
 * setting. Then, if uploads are still queued, it shows a toast; otherwise, if a share-link entity
 * is pending, it resets that entity's share status and posts it on the "showShareLinkBubble" bus
 * channel. It then starts both drive workers. Any other index clears the ringtone-confirm flag and
 * refreshes the play view model when the activity is active.
 */
package app.dispatch;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import app.audio.chunk.AudioEntity;
import kotlin.Unit;
import voicerecorder.audiorecorder.voice.drive.DriveDownloadWorker;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.drive.DriveWorker;
import voicerecorder.audiorecorder.voice.play.PlayActivity;
import voicerecorder.audiorecorder.voice.util.LiveEventBus;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class PlayActivityAction2 implements Function0<Unit> {
    /**
     * Selects the branch in invoke; 0 is the drive branch and every other value is the ringtone
     * branch.
     */
    public final int index;
    public final PlayActivity activity;

    public PlayActivityAction2(PlayActivity playActivity, int i) {
        this.index = i;
        this.activity = playActivity;
    }

    @Override
    public final Unit invoke() {
        switch (this.index) {
            case 0:
                {
                    // The activity serves as the Context for the toast's string lookup.
                    Context context = this.activity;
                    AtomicBoolean atomicBoolean = PlayActivity.playPageShown;
                    Settings2.INSTANCE.setDriveBusy(false);
                    // The toast and share-link paths exclude each other: while the queue is
                    // non-empty, the pending share entity is left as it is.
                    if (!DriveWorker.uploadQueue.isEmpty()) {
                        RecorderUtils.showToast(context.getString(2131887241), 0, 0, 24, true, false);
                    } else {
                        AudioEntity entity = DriveWorker.shareLinkEntity;
                        if (entity != null) {
                            DriveSync.INSTANCE.setShareStatus(entity, false);
                            // The same entity whose share status was just reset is posted, so
                            // observers of that channel receive it.
                            LiveEventBus.Holder.INSTANCE.with("showShareLinkBubble").postValue(entity);
                        }
                    }
                    // Both workers are started on every run, whichever branch above was taken.
                    DriveWorker.Companion.start();
                    boolean downloadRunning = DriveDownloadWorker.isRunning;
                    DriveDownloadWorker.Companion.start();
                    return Unit.INSTANCE;
                }
            default:
                {
                    PlayActivity playActivity = this.activity;
                    // The confirm flag is reset before the active check, so it is cleared even
                    // when no refresh happens.
                    playActivity.setRingtoneConfirmShown(false);
                    // The refresh is skipped when RecorderUtils.isActive reports false for this
                    // activity.
                    if (RecorderUtils.isActive(playActivity)) {
                        playActivity.getPlayViewModel().refresh(playActivity, true);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
