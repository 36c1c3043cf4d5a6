package voicerecorder.audiorecorder.voice.util

import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class PlaybackStateListener(
    private val playbackStarted: Ref.BooleanRef,
    private val owner: PlaybackHelper,
    private val onReady: PlayerPreparedCallback,
    private val player: N0.B_2,
) : E0.y_2.c_2 {
    override fun onPlaybackStateChanged(state: Int) {
        // 3 is the player's ready state
        if (state == 3) {
            if (!playbackStarted.element) {
                playbackStarted.element = true
                owner.playerScope.launch {
                    onReady.invoke(player)
                }
            }
        }
    }
}
