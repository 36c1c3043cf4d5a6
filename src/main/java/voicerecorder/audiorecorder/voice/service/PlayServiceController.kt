/*
 * Wraps a PlayService to drive playback and report its state. Teardown first clears the shared
 * PlayServiceManager binding and then PlayService's static flags before stopping the service.
 * postPlayerState pushes the position, playing flag, paused flag and volume onto LiveEventBus
 * channels. The transport methods forward to the service's player and do nothing when it is null,
 * and several methods are plain aliases of another.
 */
package voicerecorder.audiorecorder.voice.service

import StringLookup.StringDecoder
import helpers.LogHelper
import app.service.PlayServiceManager
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.LogUtils2

class PlayServiceController(val service: PlayService) {
    val playService get() = service

    /**
     * The manager is unbound before anything else. The player and service are torn down only when
     * PlayService.isStarted is set. With a player, stopSelf is handed to destroy as its callback
     * and the reference is then nulled; without one, the service stops at once.
     */
    fun clearPlayServiceStatus() {
        LogHelper.logDecoded("", "", LogUtils2)
        PlayServiceManager.service = null
        PlayServiceManager.bound = false
        LogUtils2.log("PlayServiceManager -> prepared = false")
        service.clearCurrentStatus()
        if (PlayService.isStarted) {
            PlayService.isStarted = false
            PlayService.isPlaying = false
            if (service.player != null) {
                service.clearNotification(true)
                service.player?.destroy { service.stopSelf() }
                service.player = null
            } else {
                service.stopSelf()
            }
        }
    }

    /**
     * Gives null when there is no player and 0 when the player has no exoPlayer; the Long position
     * is truncated to Int.
     */
    val currentPosition: Int? get() = service.player?.let { (it.exoPlayer?.currentPosition ?: 0L).toInt() }
    fun currentPosition() = currentPosition

    fun mediaItemCount(): Int? = service.player?.let { it.exoPlayer?.mediaItemCount ?: 0 }

    /**
     * The saved service position is posted first. When not playing, the live exoPlayer position is
     * also posted and passed to progressCallback, so a listener sees where playback stopped.
     */
    fun postPlayerState() {
        val bus = LiveEventBus.Holder.instance
        bus.get(StringDecoder.decode("", "")).setValue(service.position)
        if (PlayService.isPlaying) {
            bus.get(StringDecoder.decode("", "")).setValue(true)
        } else {
            bus.get(StringDecoder.decode("", "")).setValue(false)
            service.player?.let {
                val position = (it.exoPlayer?.currentPosition ?: 0L).toInt()
                bus.get(StringDecoder.decode("", "")).setValue(position)
                service.progressCallback.invoke(position)
            }
        }
        bus.get(StringDecoder.decode("", "")).setValue(service.player?.paused)
        bus.get(StringDecoder.decode("", "")).setValue(service.player?.targetVolume)
    }

    fun pausePlaying(fromUser: Boolean, force: Boolean) {
        // A forced pause raises pendingFlag before the player is paused; the flag is set even when
        // there is no player.
        if (force) service.pendingFlag = true
        service.player?.pausePlaying(fromUser)
    }

    /**
     * Delegates unchanged to pausePlaying.
     */
    fun startPlaybackJob(fromUser: Boolean, force: Boolean) = pausePlaying(fromUser, force)

    fun rewind(fromUser: Boolean) {
        // The rewind and fastForward methods pass -5000 and +5000 to moveBy along with fromUser.
        service.player?.moveBy(fromUser, -5000)
    }

    fun fastForward(fromUser: Boolean) {
        service.player?.moveBy(fromUser, 5000)
    }

    /**
     * Ignored while playing. A negative progress resumes from the current point, so -1 resumes,
     * while 0 seeks to the start and plays.
     */
    fun seekTo(progress: Int) {
        if (!PlayService.isPlaying) {
            if (progress >= 0) {
                service.player?.seekToAndPlay(progress)
            } else {
                service.player?.resumePlaying()
            }
        }
    }

    fun resumePlaying(time: Int) = seekTo(time)
    fun backward(fromUser: Boolean) = rewind(fromUser)
    fun forward(fromUser: Boolean) = fastForward(fromUser)

    /**
     * Replaces any earlier callback; postPlayerState calls it when paused.
     */
    fun setProgressListener(callback: (Int) -> Unit) {
        service.progressCallback = callback
    }
}
