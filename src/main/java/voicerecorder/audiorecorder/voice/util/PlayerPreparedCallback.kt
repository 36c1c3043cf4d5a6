/*
 * Runs once an ExoPlayer is prepared and sets up playback state in PlaybackHelper. It picks the
 * progress update interval, records a duration floor and seeks to the start position. It then
 * attaches a LoudnessEnhancer, starts the progress loop and registers a local broadcast receiver.
 * Last, it stores the duration on the recording while isPlayingFlow is briefly set to true.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.IntentFilter
import android.media.audiofx.LoudnessEnhancer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.exoplayer.ExoPlayer as MediaPlayerEvent
import androidx.media3.exoplayer.ExoPlayer as MediaPlayerWrapper
import kotlinx.coroutines.launch
import voicerecorder.audiorecorder.voice.util.Decryptor
import java.lang.ref.WeakReference

class PlayerPreparedCallback(
    val playbackHelper: PlaybackHelper,
    val mediaPlayer: MediaPlayerWrapper,
    val startPosition: Long
) : (MediaPlayerEvent) -> Unit {

    override fun invoke(event: MediaPlayerEvent) {
        val mediaPlayer = this.mediaPlayer
        with(playbackHelper) {
            // 32 ms ticks on low memory halve the update rate compared with 16 ms.
            updateInterval = if (MemoryChecker.isLowMemory(context)) 32L else 16L
            val duration = mediaPlayer.getDuration()
            LogUtils2.log("MediaPlayer prepare complete，duration $duration")
            // Durations under one second are raised to 1000, so 400 ms stores 1000, while longer
            // durations are kept.
            lastPosition = if (duration < 1000L) 1000L else duration
            seekOffset = 0L
            player?.seekTo(startPosition)
            // If a step throws, the steps after it in this block are skipped, so the progress loop
            // or receiver can stay unstarted; storing the duration below still runs.
            try {
                if (android.os.Looper.myLooper() != mediaPlayer.applicationLooper) LogUtils2.log("ExoPlayer used off its application thread")
                val sessionId = mediaPlayer.audioSessionId
                loudnessEnhancer = LoudnessEnhancer(sessionId)
                playerScope.launch { updateProgressLoop() }
                val receiver = PlaybackHelper.PlaybackReceiver(WeakReference(playbackHelper))
                LocalBroadcastManager.getInstance(context)
                    .registerReceiver(receiver, IntentFilter(Decryptor.decrypt("", "")))
                playbackHelper.receiver = receiver
            } catch (exception: Exception) {
                exception.printStackTrace()
                LogUtils2.log("LoudnessEnhancer init failure: $exception")
            }
            isPlayingFlow.value = true
            recording.setDuration(lastPosition.toInt())
            isPlayingFlow.value = false
        }
    }
}
