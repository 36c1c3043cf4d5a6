/*
 * Player listener that waits for an ExoPlayer to reach its ended state and then hands that same
 * player to the stored DispatchLambda2; every other state change is ignored.
 */
package voicerecorder.audiorecorder.voice.util;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import app.dispatch.DispatchLambda2;

public final class PlaybackEndedListener implements Player.Listener {
    public final DispatchLambda2 onEnded;
    public final ExoPlayer player;

    public PlaybackEndedListener(DispatchLambda2 dispatchLambda2, ExoPlayer exoPlayer) {
        this.onEnded = dispatchLambda2;
        this.player = exoPlayer;
    }

    @Override
    public void onPlaybackStateChanged(int p1) {
        // STATE_ENDED
        if (p1 == 4) {
            DispatchLambda2 dispatchLambda2 = this.onEnded;
            ExoPlayer player = this.player;
            // Runs again each time the player ends, for example after a replay.
            dispatchLambda2.invoke(player);
        }
    }
}
