/*
 * Turns ExoPlayer events into updates on the owning `PlaylistController`. Each callback ends by
 * calling `onStateChanged`. The error and ended cases also change controller or player state
 * before that call.
 */
package ce

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ShortMessages

class PlaylistPlayerListener(private val controller: PlaylistController) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        controller.onStateChanged?.invoke()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // 4: playback ended
        if (playbackState == 4) {
            // A queue with zero or one item stays ended and is not rewound.
            if (controller.queue.size > 1) {
                // Rewind to the first item and pause instead of leaving the player ended.
                controller.player.seekTo(0, 0L)
                // Pausing clears `playWhenReady`, so the rewound player waits at item 0 instead of
                // restarting.
                controller.player.pause()
                controller.onPlaylistEnd?.invoke()
            }
        }
        controller.onStateChanged?.invoke()
    }

    override fun onPlayerError(error: PlaybackException) {
        LogUtils2.log("PlaylistController onPlayerError: ${error.message}")
        // While this flag is set, `PlaylistController.play` only shows the error. `playAt` clears
        // it.
        controller.hasError = true
        // The error is shown only if playback was requested, not for failures while paused.
        if(controller.player.playWhenReady) {
            RecorderUtils.showToastAt(controller.activity.getString(R.string.audioIssue))
            ShortMessages.showMessage(ShortMessages.PLAYBACK_ERROR)
        }
        controller.onStateChanged?.invoke()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Fired when the player advances to a new item.
        controller.onStateChanged?.invoke()
    }
}
