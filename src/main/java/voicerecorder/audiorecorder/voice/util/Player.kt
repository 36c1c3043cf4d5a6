package voicerecorder.audiorecorder.voice.util

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import java.io.File

/** Plays a recording file back (listen back while recording is paused); [onEnd] runs when it ends or fails. */
class Player(context: Context, path: String, private val onEnd: () -> Unit) {
    private val player = ExoPlayer.Builder(context).build().apply {
        setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
        addListener(object : androidx.media3.common.Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == androidx.media3.common.Player.STATE_ENDED) onEnd()
            }

            override fun onPlayerError(error: PlaybackException) = onEnd()
        })
        prepare()
    }

    fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    fun play() = player.play()

    fun pause() = player.pause()

    fun seekToAndPlay(positionMs: Int) { seekTo(positionMs.toLong()); play() }

    fun pausePlaying(fromUser: Boolean) = pause()

    fun isPlaying() = player.isPlaying

    fun destroy(onReleased: () -> Unit) = release(onReleased)

    fun release(onReleased: () -> Unit) {
        player.release()
        onReleased()
    }
}
