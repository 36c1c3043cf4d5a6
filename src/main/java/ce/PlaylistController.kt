package ce

import app.dispatch.ActionDispatcher
import app.dispatch.DispatchRunnable
import B6.StringDecoder
import app.audio.chunk.AudioEntity
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.audiofx.LoudnessEnhancer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import app.media2.AppUtils
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.activity.MergeActivity
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.ShortMessages
import voicerecorder.audiorecorder.voice.util.VolumeUtil
import java.lang.ref.WeakReference
import kotlin.math.log10
import kotlin.math.roundToInt

/**
 * Wraps an ExoPlayer instance configured to play a queue of [AudioEntity] objects.
 *
 * The queue is determined by the current [PlaylistState.items]; the player is
 * configured to iterate that list in order.
 */
class PlaylistController(val activity: MergeActivity) : Releasable {

    val player: ExoPlayer = ExoPlayer.Builder(activity).build()

    var onStateChanged: DispatchRunnable? = null

    var onPlaylistEnd: ActionDispatcher? = null

    var hasError: Boolean = false

    // Player states: 1 is idle, 4 is ended.
    fun isPlaying() = player.playWhenReady && player.playbackState != 4 && player.playbackState != 1

    // Keeps track of the entity IDs currently loaded into ExoPlayer.
    // Used by updateQueue() to detect whether items were added or removed.
    var queue: List<Long> = emptyList()

    /**
     * Start or resume playback.
     * If hasError, show a Toast error and return.
     */
    fun play() {
        if (hasError) {
            RecorderUtils.showToastAt(activity.getString(R.string.audioIssue))
            ShortMessages.showMessage(ShortMessages.PLAYBACK_ERROR)
            return
        }

        if (player.playbackState == 1) {
            player.prepare()
        }

        player.play()
    }

    fun playAt(index: Int, positionMs: Long) {
        hasError = false
        if (player.playbackState == 1) {
            player.prepare()
        }
        player.seekTo(index, positionMs)
        player.play()
    }

    /**
     * Synchronise the ExoPlayer queue with the provided [state].
     *
     * Missing items are removed, new items are inserted and moved items
     * are moved one at a time. Afterwards the player seeks to the state's
     * position if it is not negative.
     */
    fun updateQueue(state: PlaylistState) {
        val currentItems = state.items
        val ids = currentItems.map { it.id }
        val byId = currentItems.associateBy { it.id }

        if (ids == queue) {
            if (state.currentPositionMs >= 0) {
                player.seekTo(state.currentIndex, state.currentPositionMs)
            }
            return
        }

        val currentSet = ids.toSet()
        val prevSet = queue.toSet()

        // remove missing ids (right to left)
        for (i in (queue.size - 1) downTo 0) {
            if (!currentSet.contains(queue[i])) {
                player.removeMediaItems(i, i + 1)
            }
        }

        // set current ids to player order
        val stagingList = queue.filter { currentSet.contains(it) }.toMutableList()

        // mutate player queue index by index
        for (i in ids.indices) {
            val id = ids[i]
            if (!prevSet.contains(id)) {
                // add new id
                player.addMediaSource(i, byId[id]!!.toMediaSource())
                stagingList.add(i, id)
            } else {
                // update id if needed
                if (stagingList[i] == id) continue

                // move id to new location
                val fromIndex = stagingList.indexOf(id)

                if (fromIndex != i) {
                    // Move the player's item at fromIndex to index i
                    val toIndex = fromIndex + 1

                    player.moveMediaItems(fromIndex, toIndex, i)
                }

                // stagingList is a list of ids
                stagingList.removeAt(fromIndex)

                // Insert at correct location.
                stagingList.add(i, id)
            }
        }

        queue = ids

        if (state.currentPositionMs >= 0) {
            player.seekTo(state.currentIndex, state.currentPositionMs)
        }
    }

    private fun AudioEntity.toMediaSource(): ProgressiveMediaSource {
        val dataSourceFactory = AudioEntityDataSource.AudioEntityDataSourceFactory(this)
        val loadErrorPolicy = DefaultLoadErrorHandlingPolicy()
        val uri = AppUtils.toUri(this) ?: throw Exception(StringDecoder.decode("", ""))
        val mediaItem = androidx.media3.common.MediaItem.fromUri(uri)
        return ProgressiveMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(loadErrorPolicy)
            .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem)
    }

    private var loudnessEnhancer: LoudnessEnhancer? = null
    fun refreshGain() {
        try {
            val enhancer = loudnessEnhancer ?: return
            if (VolumeUtil.getVolume() > 0) {
                if (!enhancer.getEnabled()) {
                    enhancer.setEnabled(true)
                }
                val gain = log10((1F + VolumeUtil.getVolume() * 1F / VolumeUtil.getMaxVolume())) * 4000f
                enhancer.setTargetGain(gain.roundToInt())
            } else {
                if (enhancer.getEnabled()) {
                    enhancer.setEnabled(false)
                }
            }
        } catch (e: Exception) {
            LogUtils2.log("PlaylistController refreshGain fail: $e")
        }
    }

    private var receiver: PlaylistControllerReceiver? = null

    /**
     * Cleans up ExoPlayer and all accompanying resources
     */
    override fun release() {
        releaseEnhancer()

        player.release()
        queue = emptyList()
    }

    /**
     * Unregisters the receiver and releases the LoudnessEnhancer
     */
    fun releaseEnhancer() {
        receiver?.let { LocalBroadcastManager.getInstance(activity).unregisterReceiver(it) }
        receiver = null
        try {
            loudnessEnhancer?.release()
        } catch (e: Exception) {
        }
        loudnessEnhancer = null
    }

    init {
        player.addListener(PlaylistPlayerListener(this))

        // setup loudnessEnhancer
        val sessionId = player.audioSessionId
        releaseEnhancer()

        try {
            val enhancer = LoudnessEnhancer(sessionId)
            this.loudnessEnhancer = enhancer

            refreshGain()

            // Refresh the gain whenever the broadcast arrives
            val controllerReceiver = PlaylistControllerReceiver(WeakReference(this))

            LocalBroadcastManager.getInstance(activity).registerReceiver(controllerReceiver,
                IntentFilter(StringDecoder.decode("", ""))
            )
            this.receiver = controllerReceiver
        } catch (e: Exception) {
            LogUtils2.log("PlaylistController LoudnessEnhancer init failure: $e")
        }
    }

    class PlaylistControllerReceiver(val controllerRef: WeakReference<PlaylistController>) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == StringDecoder.decode("", "")) {
                controllerRef.get()?.refreshGain()
            }
        }
    }
}
