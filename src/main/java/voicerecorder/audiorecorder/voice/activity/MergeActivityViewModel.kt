/*
 * Holds the recordings chosen for merging, drives a shared list player through them, and starts or
 * cancels the merge job. UI events arrive through handleEvent, which edits items, saves their ids
 * into the saved state so a recreated screen can reload them, hands the new queue to the player
 * controller and then republishes UI state through updateState or pushUiState. The player
 * controller and the merge config live in PlaylistControllerRegistry under keys from the
 * companion, so each call looks them up again, and most handlers return early when no controller
 * is registered. The fields restartPending, wasPlaying, seeking and seekOverride carry state
 * between the start of a seek drag (CancelEvent), its end (SeekEndEvent), the end-of-list callback
 * and the next play.
 */
package voicerecorder.audiorecorder.voice.activity

import androidx.lifecycle.SavedStateHandle
import app.cyreza.AudioConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.audio.chunk.AudioEntity
import com.media.leaf.ffmpeg.m4a.FFMpegNative
import app.callbacks2.ActionReducer
import app.callbacks2.LiveDataObserver
import app.callbacks2.MergeInitJob
import app.callbacks2.MergeUiState
import cd.MviBaseAndroidViewModel
import cd.MviState
import ce.PlaylistController
import ce.PlaylistControllerRegistry
import ce.PlaylistState
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.LiveEventBus
import voicerecorder.audiorecorder.voice.util.ShortMessages
import java.util.Collections

class MergeActivityViewModel(savedStateHandle: SavedStateHandle) :
    MviBaseAndroidViewModel<MergeUiState, MergeEvent>(savedStateHandle), ActivityController {

    /**
     * Recordings in play order; delete and move edit this list in place, then pass it to both the
     * UI state and the player queue, so the two stay aligned by index.
     */
    val items = ArrayList<AudioEntity>()
    val playbackService = AudioEntityManagerService.InstanceHolder.getInstance()
    var restartPending = false
    var wasPlaying = false
    var seeking = false
    /**
     * One-shot position for computePosition: when 0 or more it replaces the player position once
     * and is then reset to -1; deleting the playing item sets it to 0.
     */
    var seekOverride = -1L
    /**
     * While negative, computePosition recomputes the offset from the durations of the items before
     * the current index.
     */
    var cachedOffset = -1L

    val playerObserver = LiveDataObserver(this, 2)

    init {
        // Mirrors the shared config's merge progress into UI state, but not while an SD card error
        // is shown.
        result.launch {
            getConfig().mergeState.collectLatest { merge ->
                if (!state.sdCardError) {
                    mutableStateFlow.update { it.copy(mergeState = merge) }
                }
            }
        }

        // observeForever is not bound to a lifecycle, so onCleared must remove this same observer
        // from the same channel.
        LiveEventBus.SingletonHolder.instance.channelFor(StringDecoder.decode("", ""))
            .observeForever(playerObserver)
    }

    override fun createInitialState(): MergeUiState = MergeUiState()

    override fun onCleared() {
        super.onCleared()
        LiveEventBus.SingletonHolder.instance.channelFor(StringDecoder.decode("", ""))
            .removeObserver(playerObserver)
        // Detaches the controller's callbacks; the controller stays in the shared registry and is
        // not released here.
        getPlayerController()?.onStateChanged = null
        getPlayerController()?.onPlaylistEnd = null
    }

    /**
     * Reduces the controller's player state into a new UI state, then overlays the list and its
     * total length; durations of 3000, 4500 and 2500 give totalDurationMs 10000. Does nothing when
     * no controller is registered.
     */
    fun pushUiState() {
        val ctrl = getPlayerController() ?: return
        updateState {
            (ActionReducer(0, this@MergeActivityViewModel, ctrl)(this) as MergeUiState).copy(
                audioList = items,
                totalDurationMs = items.sumOf { it.duration.toLong() }
            )
        }
    }

    // Position within the whole merged list: duration of the items before the current one plus the position inside it.
    fun computePosition(posMs: Int): Int {
        // Example: items of 3000 and 4500 ms, current index 1, player at 1200 ms gives 4200; with
        // seekOverride at 0 the result is 3000 and the override is used up.
        val override = seekOverride.let { if (it >= 0) { seekOverride = -1; it } else posMs.toLong() }
        var offset = cachedOffset
        if (offset < 0) {
            val idx = state.currentItemIndex
            offset = items.take(idx)
                .sumOf { it.duration.toLong() }
        }
        return (offset + override).toInt()
    }

    fun handleEvent(event: MergeEvent) {
        when (event) {
            is MergeEvent.DeleteItemEvent -> {
                val idx = event.position
                val pc = getPlayerController() ?: return
                // The controller check comes first, so a delete is ignored entirely when no player
                // is registered.
                if (idx < 0 || idx >= items.size) return
                val isPlaybackItem = idx == state.currentItemIndex
                ShortMessages.showMessage(ShortMessages.DELETE)
                items.removeAt(idx)
                val ids = items.map { it.id }.toLongArray()
                // OpenMergeEvent prefers these saved ids over the launch ids, so a restored screen
                // gets the edited list back.
                savedStateHandle[selectedIdsKey] = ids
                if (isPlaybackItem) {
                    // The next computed position then drops the removed item's in-item position.
                    seekOverride = 0L
                }
                // items is passed again as the same list object, so bumping audioListVersion is
                // what makes the new state differ from the old one.
                updateState { copy(audioList = items, audioListVersion = audioListVersion + 1) }
                // Keeps the controller's current index and hands over the shortened list.
                pc.updateQueue(PlaylistState(pc.player.currentMediaItemIndex, items))
                pushUiState()
            }

            is MergeEvent.ItemPlayClickEvent -> {
                val idx = event.position
                val pc = getPlayerController() ?: return
                val pcIdx = pc.player.currentMediaItemIndex
                // Clicking the item already loaded toggles between play and pause; any other item
                // starts from its beginning.
                if (idx == pcIdx) {
                    if (pc.isPlaying()) {
                        ShortMessages.showMessage(ShortMessages.PAUSE)
                    } else {
                        ShortMessages.showMessage(ShortMessages.PLAY)
                    }
                    if (pc.isPlaying()) pc.player.pause()
                    else pc.play()
                    return
                }
                ShortMessages.showMessage(ShortMessages.PLAY)
                pc.playAt(idx, 0L)
            }

            is MergeEvent.ResumeEvent -> {
                val pc = getPlayerController() ?: return
                if (pc.isPlaying()) {
                    pc.player.pause()
                } else if (pc.player.playbackState == 4 || restartPending) {
                    // 4: playback has reached the end
                    restartPending = false
                    pc.player.seekTo(0, 0L)
                    pc.play()
                    pushUiState()
                } else {
                    pc.play()
                }
            }

            is MergeEvent.DismissEvent -> {
                val pc = getPlayerController() ?: return
                val idx = pc.player.currentMediaItemIndex
                // DismissEvent steps back one item and ConfirmEvent forward one; both stop at the
                // list ends and show the play message only when starting from pause.
                if (idx <= 0) return
                seeking = true
                if (!pc.isPlaying()) ShortMessages.showMessage(ShortMessages.PLAY)
                pc.playAt(idx - 1, 0L)
                seeking = false
                pushUiState()
            }

            is MergeEvent.ConfirmEvent -> {
                val pc = getPlayerController() ?: return
                val idx = pc.player.currentMediaItemIndex
                // With a single item, size - 1 is 0, so every index returns here.
                if (idx >= items.size - 1) return
                seeking = true
                if (!pc.isPlaying()) ShortMessages.showMessage(ShortMessages.PLAY)
                pc.playAt(idx + 1, 0L)
                seeking = false
                pushUiState()
            }

            is MergeEvent.StartMergeEvent -> {
                if (items.isEmpty()) return
                // toList hands the merge a snapshot, so later edits to items do not change what is
                // merged.
                getPlayerController()?.player?.pause()
                val mc = getConfig()
                val audioData = items.toList()
                mc.startMerge(audioData, event.config)
            }

            is MergeEvent.MoveItemEvent -> {
                val from = event.from
                val to = event.to
                val pc = getPlayerController() ?: return
                // Swaps rather than moves: on A, B, C a drag from 0 to 2 gives C, B, A.
                Collections.swap(items, from, to)
                val ids = items.map { it.id }.toLongArray()
                savedStateHandle[selectedIdsKey] = ids
                val currentIdx = state.currentItemIndex
                // Follows the playing item through the swap: at from it ends up at to, and the
                // reverse.
                val newIdx = when (currentIdx) {
                    from -> to
                    to -> from
                    else -> currentIdx
                }
                mutableStateFlow.update {
                    it.copy(
                        audioList = items,
                        currentItemIndex = newIdx,
                        audioListVersion = it.audioListVersion + 1
                    )
                }
                pc.updateQueue(PlaylistState(pc.player.currentMediaItemIndex, items))
            }

            is MergeEvent.CancelEvent -> {
                val pc = getPlayerController() ?: return
                // Start of a seek drag: remembers whether playback was running so SeekEndEvent can
                // resume it, and pauses in the meantime.
                wasPlaying = pc.isPlaying()
                seeking = true
                if (wasPlaying) pc.player.pause()
            }

            is MergeEvent.SeekEndEvent -> {
                val pc = getPlayerController() ?: return
                // A release at or past the total length makes the next play restart from the
                // beginning.
                restartPending = event.globalMs >= state.totalDurationMs
                var remainder = event.globalMs
                // Subtracts durations until the remainder falls inside one item, and the last item
                // takes any leftover. With durations 3000 and 4500, globalMs 5000 gives item 1 at
                // 2000 ms, and globalMs 9000 gives item 1 at 6000 ms.
                for (i in items.indices) {
                    val dur = items[i].duration
                    if (remainder >= dur && i != items.size - 1) {
                        remainder -= dur
                    } else {
                        // Clamps a negative globalMs to the start of the item.
                        remainder = remainder.coerceAtLeast(0L)
                        if (wasPlaying) pc.playAt(i, remainder)
                        else pc.player.seekTo(i, remainder)
                        seeking = false
                        pushUiState()
                        return
                    }
                }
                // Reached only when items is empty.
                seeking = false
            }

            is MergeEvent.OpenMergeEvent -> {
                val ctx = event.activity
                val ids = event.ids
                // A repeat open is ignored once the list is loaded; saved ids from a restored
                // state take precedence over the ids passed in.
                if (items.isNotEmpty()) return
                val restoredIds = savedStateHandle.get<LongArray>(selectedIdsKey) ?: ids
                val launchJob = MergeInitJob(this, restoredIds, ctx, null)
                result.launch(Dispatchers.Main.immediate, block = launchJob as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
        }
    }

    // Stops a running merge (the loading dialog's cancel).
    fun cancelMerge() {
        // Sets the shared cancel flag and, when a native job id is recorded, asks the native side
        // to stop that job.
        getConfig().apply {
            isCancelled = true
            if (nativeJobId != 0L) FFMpegNative.cancelNativeJob(nativeJobId)
        }
    }

    // The list player reached its end: the next play starts from the first item.
    override fun onCallback() {
        restartPending = true
    }

    companion object {
        val playerKey = StringDecoder.decode("", "")
        val configKey = StringDecoder.decode("", "")
        val selectedIdsKey = StringDecoder.decode("", "")

        init {
            StringDecoder.decode("", "")
        }

        /**
         * Returns null until something registers a controller under playerKey.
         */
        fun getPlayerController(): PlaylistController? {
            return PlaylistControllerRegistry.get(playerKey) as PlaylistController?
        }

        fun getConfig(): AudioConfig {
            // Creates and registers a fresh config on first use, so this never returns null.
            return PlaylistControllerRegistry.getOrPut(configKey) { AudioConfig() } as AudioConfig
        }
    }
}
