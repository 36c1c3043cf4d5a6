/*
 * Calls a ready callback once, when the player first reports its ready state. The `BooleanRef`
 * flag is shared with whoever created it, and the callback runs in the owner's `playerScope`
 * rather than inside the listener call.
 */
package voicerecorder.audiorecorder.voice.util

import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class PlaybackStateListener(
    private val playbackStarted: Ref.BooleanRef,
    private val owner: PlaybackHelper,
    private val onReady: PlayerPreparedCallback,
    private val player: androidx.media3.exoplayer.ExoPlayer,
) : androidx.media3.common.Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        // 3 is the player's ready state
        if (state == 3) {
            // Because the flag stays set, later returns to the ready state, such as after
            // buffering, do not call `onReady` again.
            if (!playbackStarted.element) {
                playbackStarted.element = true
                owner.playerScope.launch {
                    onReady.invoke(player)
                }
            }
        }
    }
}
