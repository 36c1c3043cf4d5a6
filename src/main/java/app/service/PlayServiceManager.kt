/*
 * Process-wide facade that forwards playback commands to the PlayServiceController stored in
 * service, and does nothing while that is null. Only seekPosition also checks bound; the other
 * calls rely on the null check alone. addMediaItem builds ExoPlayer sources for AudioEntity items
 * and queues them.
 */
package app.service

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.audio.chunk.AudioEntity
import ce.AudioEntityDataSource.AudioEntityDataSourceFactory as AudioDataSourceFactory
import app.media2.AppUtils.toUri as getAudioUri
import app.text.StringCodec
import voicerecorder.audiorecorder.voice.service.PlayServiceController
import voicerecorder.audiorecorder.voice.util.LogUtils2

object PlayServiceManager {
    @JvmField var service: PlayServiceController? = null
    @JvmField var bound = false
    /**
     * isBound, controller and binder are plain read-only views of bound and service.
     */
    val isBound get() = bound
    val controller get() = service
    val binder get() = service
    fun pausePlaying(removeNotification: Boolean, startRecordAfterPause: Boolean = false) = service?.pausePlaying(removeNotification, startRecordAfterPause)
    fun resumePlaying(time: Int = -1) = service?.resumePlaying(time)
    /**
     * Example: seekTo(5000, 2, true) takes the mask-2 branch, so userSeek is true and playback is
     * not resumed.
     */
    fun seekTo(time: Int, mask: Int, flag: Boolean) = seekPosition(time, mask, flag)
    /**
     * Jumps to item index at position ms, then resumes with -1, the same default that
     * resumePlaying uses.
     */
    fun playMediaItem(index: Int, position: Long) {
        service?.playService?.player?.exoPlayer?.seekTo(index, position)
        service?.resumePlaying(-1)
    }
    fun seekPosition(time: Int, resumePlay: Boolean = false, userSeek: Boolean = false) {

        LogUtils2.log("PlayServiceManager -> seekPosition, time = $time, resumePlay = $resumePlay")
        if (bound) {

            service?.apply {
                playService.player?.seek(time, userSeek)
                if (resumePlay) {
                    playService.player?.resumePlaying()
                }
            }
        }
    }

    // Callers' $default form: mask 4 leaves userSeek at its default (flag = resumePlay), mask 2 resumePlay (flag = userSeek).
    fun seekPosition(time: Int, mask: Int, flag: Boolean) =
        if (mask and 2 != 0) seekPosition(time, false, flag) else seekPosition(time, flag, false)

    /**
     * Returns silently when there is no player, but throws when getAudioUri returns null. A
     * negative index appends. Pause-at-end is set on every add, so playback stops after each item.
     */
    fun addMediaItem(index: Int, audioEntity: AudioEntity) {
        LogUtils2.log("PlayServiceManager -> addMediaItem, index = $index, audioId = ${audioEntity.id}")
        val playbackHelper = service?.playService?.player ?: return

        val mediaSourceFactory = ProgressiveMediaSource.Factory(AudioDataSourceFactory(audioEntity))

        val uri = getAudioUri(audioEntity) ?: throw Exception(StringCodec.decode("", ""))

        val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri))

        if (index < 0) {
            // No index: append
            playbackHelper.exoPlayer?.addMediaSource(mediaSource)

        } else {

            playbackHelper.exoPlayer?.addMediaSource(index, mediaSource)
        }

        playbackHelper.exoPlayer?.setPauseAtEndOfMediaItems(true)
    }

    /**
     * Returns 0 when no service is set.
     */
    fun getMediaItemCount(): Int {

        val count = service?.mediaItemCount() ?: 0

        LogUtils2.log("PlayServiceManager -> getMediaItemCount, $count")
        return count
    }
}
