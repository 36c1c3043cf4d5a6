/*
 * Serves two observed value streams of CompressResultActivity, and mode picks which one. Mode 0
 * waits for an AudioEntity whose id equals the activity's current record and then logs a
 * share-link event and dismisses the share-link bubble. Any other mode treats each value as a
 * playback position, sets the progress bar to it and shows it as formatted seconds. Values of the
 * wrong type are ignored in both modes.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

import app.audio.chunk.AudioEntity;
import app.ui.view.CheckLinkBubbleView;
import voicerecorder.audiorecorder.voice.R;
import voicerecorder.audiorecorder.voice.activity.CompressResultActivity;
import voicerecorder.audiorecorder.voice.databinding.ActivityCompressResultBinding;
import voicerecorder.audiorecorder.voice.util.RecorderUtils;
import voicerecorder.audiorecorder.voice.util.ScreenEvents;

public final class CompressResultObserver2 implements Observer {
    public final int mode;
    public final CompressResultActivity activity;

    public CompressResultObserver2(final CompressResultActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object o) {
        CompressResultActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                if (o instanceof AudioEntity) {
                    AudioEntity record = activity.getRecord();
                    // The match is by id rather than by object identity, so a different
                    // AudioEntity instance for the same record still counts; with no current
                    // record nothing happens.
                    if (record != null && ((AudioEntity) o).id == record.id) {
                        CheckLinkBubbleView bubble = (CheckLinkBubbleView) activity.findViewById(R.id.share_link_bubble);
                        // The bubble may be absent from the view tree, in which case neither the
                        // log nor the dismiss runs.
                        if (bubble != null) {
                            ScreenEvents.log(ScreenEvents.shareLinkEvent);
                            bubble.dismiss();
                        }
                    }
                }
                return;
            }
            default: {
                Integer integer;
                if (o instanceof Integer) {
                    integer = (Integer) o;
                } else {
                    integer = null;
                }
                if (integer != null) {
                    int position = integer;
                    ActivityCompressResultBinding binding = activity.getBinding();
                    // Skips both updates when the activity has no binding.
                    if (binding != null) {
                        binding.playerProgressbar.setProgress(position);
                        // Only the label is reduced to whole seconds, while the bar keeps the raw
                        // value; for example 65432 sets the bar to 65432 and formats 65 seconds.
                        String time = RecorderUtils.formatTime(position / 1000, 3, false);
                        binding.tvProgress.setText(time);
                    }
                }
                return;
            }
        }
    }
}
