/*
 * Player listener that keeps a PlaybackHelper's recording state and update loop in step with
 * whether the ExoPlayer is playing. It acts only when the player holds more than one media item,
 * and it swallows the first playing change after the helper sets isFading.
 */
package voicerecorder.audiorecorder.voice.util;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayingStateListener implements Player.Listener {
    public final ExoPlayer player;
    public final PlaybackHelper helper;

    public PlayingStateListener(ExoPlayer exoPlayer, PlaybackHelper playbackHelper) {
        this.player = exoPlayer;
        this.helper = playbackHelper;
    }

    @Override
    public void onIsPlayingChanged(boolean p1) {
        int mediaItemCount = this.player.getMediaItemCount();
        if (mediaItemCount > 1) {
            PlaybackHelper playbackHelper = this.helper;
            if (playbackHelper.isFading) {
                // The flag is cleared here, so only one change is skipped per fade.
                playbackHelper.isFading = false;
            } else {
                ExoPlayer player = playbackHelper.player;
                // 1 is STATE_IDLE
                if (!(player != null && player.getPlaybackState() == 1)) {
                    if (!p1) {
                        playbackHelper.recording.setPlaying(false);
                        playbackHelper.cancelUpdates();
                    } else {
                        playbackHelper.recording.onStart();
                        PlaybackHelper.restartUpdates(playbackHelper);
                    }
                }
            }
        }
    }
}
