/*
 * Observes values for the merge result screen in two modes chosen by kind. Kind 0 reacts only to
 * an AudioEntity whose id matches the screen's own recording. It then shows the share link message
 * and dismisses the share link bubble, if that view is present. Any other kind ignores the value
 * and resets the play button image to the play icon.
 */
package app.callbacks2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import app.audio.chunk.AudioEntity;
import app.ui.view.CheckLinkBubbleView;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.MergeResultActivity;
import voicerecorder.audiorecorder.voice.databinding.ActivityMergeResultBinding;
import voicerecorder.audiorecorder.voice.drive.DriveSync;
import voicerecorder.audiorecorder.voice.util.ToastMessages;

public final class MergeResultObserver implements Observer {
    public final MergeResultActivity activity;
    public final int kind;

    public MergeResultObserver(MergeResultActivity mergeResultActivity, int i) {
        this.kind = i;
        this.activity = mergeResultActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MergeResultActivity mergeResultActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int index = MergeResultActivity.initialIndex;
                // Values that are not AudioEntity instances have no effect. The same holds for
                // entities of other recordings, and for any value when the screen has no
                // recording.
                if (obj instanceof AudioEntity) {
                    AudioEntity recording = mergeResultActivity.getRecording();
                    if (recording != null && ((AudioEntity) obj).id == recording.id) {
                        DriveSync driveSync = DriveSync.INSTANCE;
                        // The bubble is looked up at call time. When the layout has no such view,
                        // the message is not shown either, since both steps sit under the null
                        // check.
                        CheckLinkBubbleView checkLinkBubbleView = (CheckLinkBubbleView) mergeResultActivity.findViewById(R.id.share_link_bubble);
                        if (checkLinkBubbleView != null) {
                            int bubbleIndex = MergeResultActivity.initialIndex;
                            ToastMessages.show(ToastMessages.SHARE_LINK_MESSAGE);
                            checkLinkBubbleView.dismiss();
                        }
                    }
                }
                return;
            }
            default: {
                ActivityMergeResultBinding activityMergeResultBinding = mergeResultActivity.getBinding();
                // A missing binding or a missing ivPlay makes this branch a no-op.
                if (activityMergeResultBinding != null) {
                    AppCompatImageView ivPlay = activityMergeResultBinding.ivPlay;
                    if (ivPlay != null) {
                        ivPlay.setImageResource(R.drawable.ic_play_simple);
                    }
                }
                return;
            }
        }
    }
}
