/*
 * Logs each ExoPlayer playback error, then passes the player itself to the error handler.
 */
package voicerecorder.audiorecorder.voice.util

class PlayerErrorListener(
    val errorHandler: StateChangeHandler,
    val player: androidx.media3.exoplayer.ExoPlayer
) : androidx.media3.common.Player.Listener {

    override fun onPlayerError(error: androidx.media3.common.PlaybackException) {
        LogUtils2.log("ExoPlayer play error: $error")
        errorHandler.invoke(player)
    }
}
