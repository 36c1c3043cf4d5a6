/*
 * Backs a background-music editor for a recording: one state flow holds clip, loop, fade and
 * volume settings, and the helpers below push those settings onto the editor's music track. The
 * state keeps milliseconds, and the timeline calls get microseconds (times 1,000). Selecting a
 * track waits until a main recording is in the state, checks on the IO dispatcher whether its
 * chunks already exist, runs a chunk task, and then swaps the old music track for a new one.
 * Export helpers estimate file size, check free space, choose an error reason and log analytics
 * buckets. release shuts everything down once and removes the bus observer.
 */
package voicerecorder.audiorecorder.voice.bgm

import androidx.lifecycle.Observer

import chunk.BgmChunkTask
import app.bgm.AmplitudeCache

import app.dispatch.DispatchFunction22
import com.norletix.audioedit.AudioEditKit
import com.norletix.audioedit.AudioTimeline

import ce.Releasable

import decoder.StringDecoder

import app.background.AudioEditor as BgmAudioEditor

import files.FileUtils

import java.io.File
import java.util.Locale

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.AudioItem
import model.durationMs
import model.channels

import voicerecorder.audiorecorder.voice.play.MarkSource
import voicerecorder.audiorecorder.voice.play.PlayerState
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase
import voicerecorder.audiorecorder.voice.service.BgmPlaybackService
import voicerecorder.audiorecorder.voice.util.AppPrefs
import voicerecorder.audiorecorder.voice.util.BgmAnalytics
import voicerecorder.audiorecorder.voice.util.BgmCountAnalytics
import voicerecorder.audiorecorder.voice.util.BgmDurationAnalytics
import voicerecorder.audiorecorder.voice.util.LiveBus
import voicerecorder.audiorecorder.voice.util.Logger
import voicerecorder.audiorecorder.voice.util.StorageUtils

/**
 * Implements Releasable through release, which must run once the editor is no longer needed.
 */
class BgmEditorService : Releasable {
    companion object {
        /** Rough size in bytes of an export: PCM for the matching format, otherwise from the bit rate. */
        fun estimateOutputBytes(audio: AudioItem, bitRate: Int, format: String): Long {
            // The duration is floored at 1 ms and channels at 1, so neither branch can give zero
            // or a negative estimate from bad metadata.
            val durationMs = audio.durationMs.coerceAtLeast(1L)
            var channels = audio.channels
            if (channels < 1) {
                channels = 1
            }
            // The first branch sizes raw samples at 2 bytes per channel, so 10 s at 44100 Hz
            // stereo gives 10000*44100*2*2/1000 = 1,764,000 bytes. The other branch uses bits per
            // second floored at 128000, so 60 s at 128000 gives 128000*60000/8/1000 = 960,000
            // bytes.
            return if (format == StringDecoder.decode("", "")) {
                // A sample rate that is missing or not positive falls back to 44100.
                val sampleRate = audio.sampleRate.takeIf { it > 0 } ?: 44100
                durationMs * sampleRate * 2L * channels / 1000L
            } else {
                (if (bitRate <= 0) audio.bitRate else bitRate).toLong().coerceAtLeast(128000L) * durationMs / 8L / 1000L
            }
        }

        /** True when free space is below twice the required bytes or below 100 MB. */
        fun isStorageLow(requiredBytes: Long): Boolean {
            val available = StorageUtils.availableBytes()
            // Either test alone is enough. With 60 MB needed and 110 MB free, 110 <= 120 reports
            // low space even though it is above 100 MB.
            return available <= requiredBytes * 2L || available <= 104857600L
        }
    }

    /**
     * Set only by release, and volatile so other threads see the change.
     */
    @Volatile
    var stopping = false

    /**
     * Lets release run only once, because the teardown destroys native modules.
     */
    @Volatile
    var released = false

    /**
     * selectBgm treats a non-null value, together with a matching path, as proof that the track is
     * already loaded.
     */
    @Volatile
    var playerState: PlayerState? = null

    /**
     * The track whose load is in flight. The chunk task callbacks clear it, but only while it
     * still points at the same path.
     */
    var pendingBgm: AudioItem? = null

    /**
     * Set by updateClip whenever a clip value changes, and read by trackExport to log that the
     * clip was edited.
     */
    @Volatile
    var clipDirty = false

    var player: MarkSource? = null

    @Volatile
    private var volume = 0f

    var loading = false
    var ready = false
    private var loadJob: Job? = null

    /**
     * The single source of editor settings. Every method reads and writes through it, and uiState
     * is its read-only view.
     */
    @JvmField
    val state = MutableStateFlow(BgmState())

    val uiState: StateFlow<BgmState> = state.asStateFlow()

    val positionFlow = MutableStateFlow(0L)
    val position: StateFlow<Long> = positionFlow.asStateFlow()
    private val durationFlow = MutableStateFlow(0L)
    val duration: StateFlow<Long> = durationFlow.asStateFlow()
    val progressFlow = MutableStateFlow(0L)
    val progress: StateFlow<Long> = progressFlow.asStateFlow()
    /**
     * Property initializers and init blocks run in declaration order, so the playback service is
     * initialized before the editor below is constructed.
     */
    init {
        BgmPlaybackService.ensureInitialized()
    }

    val editor = BgmAudioEditor()
    /**
     * The SupervisorJob keeps one failing child, such as a track rebuild, from cancelling the
     * others. Main.immediate lets the state and editor changes run on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Starts as Idle and is overwritten by the bus observer. A bus value that is not a PlayerState
     * sets it to null.
     */
    @Volatile
    private var playerStateHolder: PlayerState? = PlayerState.Idle

    // Keeps the latest playback state published on the bus
    private val observer = Observer<Any> { newState ->
        playerStateHolder = newState as? PlayerState
    }

    /**
     * This runs after the editor is constructed, so the callback and timeline preparation have an
     * editor to act on. observeForever has no lifecycle owner, which is why release removes the
     * observer.
     */
    init {
        editor.onPositionChanged = DispatchFunction22(this, 3)
        (editor.timelineState.timeline as AudioTimeline).prepare()
        LiveBus.get(StringDecoder.decode("", "")).observeForever(observer)
    }

    /**
     * The checks run in priority order: missing recording file, then missing music file, then 100
     * MB or less free space, then unknown. An empty path skips its existence check.
     */
    fun resolveErrorType(recording: AudioItem, bgm: AudioItem?): BgmState.ErrorReason {
        val path = recording.path
        val bgmPath = bgm?.path
        return if (path.isNotEmpty() && !FileUtils.exists(path)) {
            BgmState.ErrorReason.SOURCE_FILE_MISSING
        } else if (!bgmPath.isNullOrEmpty() && !FileUtils.exists(bgmPath)) {
            BgmState.ErrorReason.SOURCE_FILE_MISSING
        } else if (StorageUtils.availableBytes() <= 104857600L) {
            BgmState.ErrorReason.INSUFFICIENT_STORAGE
        } else {
            BgmState.ErrorReason.UNKNOWN
        }
    }

    /**
     * Logs one event per setting for an export. Every bucket reads the live state, so it must be
     * called before the settings change.
     */
    fun trackExport(
        recording: AudioItem,
        bgm: AudioItem?,
        format: String,
        bitRate: Int,
        output: AudioItem,
        durationMs: Long,
    ) {
        BgmAnalytics.log(BgmAnalytics.EXPORT_WITH_BGM)
        BgmAnalytics.log(BgmAnalytics.EXPORT_FORMAT, format.uppercase(Locale.ROOT))
        // The format match wins over any bit rate. After that, 160000 is above 128000 and at most
        // 192000, so it takes the fourth label.
        val bitRateLabel = if (format.equals(StringDecoder.decode("", ""), ignoreCase = true)) {
            StringDecoder.decode("", "")
        } else if (bitRate < 0) {
            StringDecoder.decode("", "")
        } else if (bitRate <= 128000) {
            StringDecoder.decode("", "")
        } else if (bitRate <= 192000) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        BgmAnalytics.log(BgmAnalytics.EXPORT_BITRATE, bitRateLabel)
        BgmAnalytics.log(
            BgmAnalytics.EXPORT_CHANNELS,
            StringDecoder.decode("", if (output.channels >= 2) "" else "liubeI07"),
        )
        // A positive start offset always counts as trimmed. Otherwise the track counts as trimmed
        // only when the end position lies strictly inside the file, so with a 30000 ms track 20000
        // is trimmed, while 0 and 30000 are not.
        if (currentState().startOffset <= 0L) {
            if (bgm != null) {
                val bgmDuration = bgm.durationMs
                val trimOut = currentState().endPosition
                if (trimOut in 1L until bgmDuration) {
                    BgmAnalytics.log(BgmAnalytics.BGM_TRIMMED)
                }
            }
        } else {
            BgmAnalytics.log(BgmAnalytics.BGM_TRIMMED)
        }
        if (clipDirty) {
            BgmAnalytics.log(BgmAnalytics.CLIP_EDITED)
        }
        if (currentState().loop) {
            BgmAnalytics.log(BgmAnalytics.LOOP_ENABLED)
        }
        if (currentState().fade) {
            BgmAnalytics.log(BgmAnalytics.FADE_ENABLED)
        }
        // Any volume other than 80 is logged as changed.
        if (currentState().volume != 80) {
            BgmAnalytics.log(BgmAnalytics.VOLUME_CHANGED)
        }
        if (currentState().bgmPosition == 0L) {
            BgmAnalytics.log(BgmAnalytics.CLIP_AT_START)
        }
        if (currentState().clipEnd >= recording.durationMs) {
            BgmAnalytics.log(BgmAnalytics.CLIP_TO_END)
        }
        // The bucket ranges are inclusive, so 20 falls in 1 to 20 and 21 starts the next bucket.
        when (currentState().volume) {
            0 -> BgmAnalytics.log(BgmAnalytics.VOLUME_0)
            in 1..20 -> BgmAnalytics.log(BgmAnalytics.VOLUME_1_20)
            in 21..40 -> BgmAnalytics.log(BgmAnalytics.VOLUME_21_40)
            in 41..60 -> BgmAnalytics.log(BgmAnalytics.VOLUME_41_60)
            in 61..80 -> BgmAnalytics.log(BgmAnalytics.VOLUME_61_80)
            else -> BgmAnalytics.log(BgmAnalytics.VOLUME_ABOVE_80)
        }
        // The buckets are inclusive upper bounds in seconds, so 45000 ms becomes 45.0 and lands in
        // the one-minute bucket.
        val seconds = durationMs / 1000.0
        when {
            seconds <= 5.0 -> BgmDurationAnalytics.log(BgmDurationAnalytics.DURATION_5S)
            seconds <= 10.0 -> BgmDurationAnalytics.log(BgmDurationAnalytics.DURATION_10S)
            seconds <= 30.0 -> BgmDurationAnalytics.log(BgmDurationAnalytics.DURATION_30S)
            seconds <= 60.0 -> BgmDurationAnalytics.log(BgmDurationAnalytics.DURATION_1M)
            seconds <= 120.0 -> BgmDurationAnalytics.log(BgmDurationAnalytics.DURATION_2M)
            seconds <= 300.0 -> BgmDurationAnalytics.log(BgmDurationAnalytics.DURATION_5M)
            seconds <= 600.0 -> BgmDurationAnalytics.log(BgmDurationAnalytics.DURATION_10M)
            seconds <= 1800.0 -> BgmDurationAnalytics.log(BgmDurationAnalytics.DURATION_30M)
            seconds <= 3600.0 -> BgmDurationAnalytics.log(BgmDurationAnalytics.DURATION_1H)
            seconds <= 7200.0 -> BgmDurationAnalytics.log(BgmDurationAnalytics.DURATION_2H)
            seconds <= 10800.0 -> BgmDurationAnalytics.log(BgmDurationAnalytics.DURATION_3H)
            else -> BgmDurationAnalytics.log(BgmDurationAnalytics.DURATION_OVER_3H)
        }
        // The stored count is raised before bucketing, so the first export logs COUNT_1.
        AppPrefs.bgmExportCount = AppPrefs.bgmExportCount + 1
        when (AppPrefs.bgmExportCount) {
            1 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_1)
            2 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_2)
            3 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_3)
            4 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_4)
            5 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_5)
            in 6..10 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_6_10)
            in 11..20 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_11_20)
            in 21..30 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_21_30)
            in 31..40 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_31_40)
            in 41..50 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_41_50)
            in 51..60 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_51_60)
            in 61..70 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_61_70)
            in 71..80 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_71_80)
            in 81..90 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_81_90)
            in 91..100 -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_91_100)
            else -> BgmCountAnalytics.log(BgmCountAnalytics.COUNT_OVER_100)
        }
    }

    fun currentState(): BgmState = state.value

    /**
     * With loop on, the clip's timeline length becomes the rest of the file after the clip start.
     * A 60000 ms file at position 15000 gives 45000 ms, which is 45,000,000 µs. Otherwise it
     * passes -1.
     */
    fun updateLoop() {
        // The length comes from mainAudio, and the method does nothing while no main recording is
        // set.
        val bgm = currentState().mainAudio ?: return
        val fileDuration = bgm.durationMs
        val looping = currentState().loop
        val remaining = fileDuration - currentState().bgmPosition
        if (looping && remaining > 0) {
            editor.bgmTrack?.clip?.setTimelineDuration(remaining * 1_000)
        } else {
            editor.bgmTrack?.clip?.setTimelineDuration(-1L)
        }
    }

    /**
     * With fade off, both fades are set to zero. With fade on, the fade is a third of the file,
     * capped at 3000 ms, so 6000 ms gives 2000 and 20000 ms gives 3000.
     */
    fun applyFade(bgm: AudioItem?) {
        if (!currentState().fade) {
            editor.setFade(0L, 0L)
            return
        }
        // A null track with fade on returns early and leaves the previous fade in place.
        val fileDuration = bgm?.durationMs ?: return
        // A third of the track, at most three seconds
        val fade = min(3000L, (fileDuration * 0.3333333333333333).toLong())
        editor.setFade(fade, fade)
    }

    fun updateClip(
        clipStart: Long,
        clipEnd: Long,
        trimIn: Long,
        silent: Boolean,
    ) {
        // The end position is the clip length plus the trim-in, so start 2000, end 12000 and trim
        // 1500 give 11500.
        val dur = clipEnd - clipStart + trimIn
        val old = currentState()
        // Any single difference from the stored values marks the clip as edited for analytics.
        if (clipStart != old.bgmPosition || clipEnd != old.clipEnd || trimIn != old.startOffset || dur != old.endPosition) {
            clipDirty = true
        }
        state.update {
            it.copy(
                bgmPosition = clipStart,
                clipEnd = clipEnd,
                startOffset = trimIn,
                endPosition = dur,
            )
        }
        // Silent updates still change the state and the edited flag, but they leave the timeline
        // track alone.
        if (silent) return
        editor.bgmTrack?.let { it.track.moveClip(it.clip, clipStart * 1_000) }
        // A length of zero or less is passed as -1 instead of a zero-length trim.
        val clipDurationUs = if (dur > 0) dur * 1_000 else -1L
        editor.bgmTrack?.clip?.setTrim(trimIn * 1_000, clipDurationUs)
        // Runs after the state update so the loop length uses the new clip start.
        updateLoop()
        Logger.log("BgmSvc: clip changed start=$clipStart end=$clipEnd trimIn=$trimIn trimOut=$dur")
    }

    // ── SelectBgm ──

    fun selectBgm(bgm: AudioItem, ignoreTimeline: Boolean) {
        // Repeat taps on a track that is still loading stop here, because pendingBgm is set before
        // the coroutine starts.
        if (pendingBgm?.path == bgm.path) {
            Logger.log("BgmSvc: handleSelectBgm skip (already in-flight) path=${bgm.path}")
            return
        }
        // A track that is already applied is skipped only when playerState is also non-null.
        if (currentState().bgmAudio?.path == bgm.path && playerState != null) {
            Logger.log("BgmSvc: handleSelectBgm skip duplicate path=${bgm.path}")
            return
        }
        pendingBgm = bgm
        val audio = bgm
        scope.launch {
            // Suspends until a main recording is in the state, because later steps such as
            // updateLoop read its duration.
            if (currentState().mainAudio == null) uiState.first { it.mainAudio != null }
            // Items with a negative id are checked by looking for an amplitude-cache file keyed by
            // file length, modification time and path. Other items are checked by counting their
            // chunk rows. Any error leaves the result false.
            val cached = withContext(Dispatchers.IO) {
                var isCached = false
                try {
                    if (audio.id < 0L) {
                        val file = File(audio.folder, audio.fileName)
                        if (file.exists()) {
                            val key = AmplitudeCache.makeKey(
                                file.length(),
                                file.lastModified(),
                                file.absolutePath,
                            )
                            isCached = File(AmplitudeCache.cacheDir.value, key).exists()
                        }
                    } else if (ChunkV2DataBase.chunkDao().countByParent(audio.id) > 0) {
                        isCached = true
                    }
                } catch (e: Throwable) {
                    Logger.log("BgmPageBgmChunkManager.isCached failed: $e")
                }
                isCached
            }
            // Only uncached tracks show the loading state, with progress reset to 0.
            if (!cached) {
                state.update { it.copy(bgmLoading = true, loadingAudio = audio, chunkProgress = 0f) }
            }
            BgmChunkTask(
                audio,
                scope,
                {},
                {
                    // Compares paths first, so a newer selection's pending marker is not wiped.
                    if (pendingBgm?.path == audio.path) pendingBgm = null
                    state.update { it.copy(bgmLoading = false, loadingAudio = null) }
                },
                {
                    if (pendingBgm?.path == audio.path) pendingBgm = null
                    // The selection is committed to the state before the track rebuild, which runs
                    // in its own coroutine on the same scope.
                    state.update { it.copy(bgmAudio = audio, bgmLoading = false, loadingAudio = null) }
                    // The editor seeks to 0 before the swap. The old track is dropped from the
                    // cache and the timeline before the new one is added, then the new track is
                    // placed at 0 with a full-length trim.
                    scope.launch {
                        editor.seekTo(0L)
                        val path = audio.path
                        val holder = editor.timelineState
                        val oldTrack = editor.bgmTrack
                        if (oldTrack != null) {
                            holder.cache?.remove(oldTrack.id)
                            AudioTimeline.removeTrack(oldTrack.track)
                        }
                        val track = editor.addTrack()
                        track.clip.setSource(path)
                        track.track.moveClip(track.clip, 0L)
                        track.clip.setTrim(0L, -1L)
                        editor.bgmTrack = track
                        // Volume is stored as a percentage, so 80 becomes 0.8.
                        val bgmVolume = currentState().volume / 100.0F
                        editor.bgmTrack?.clip?.setVolume(bgmVolume)
                        // Loop and fade depend on the new track, so they are applied after it is
                        // installed.
                        updateLoop()
                        applyFade(audio)
                    }
                },
            )
        }
    }

    fun cancelLoadJob() {
        loadJob?.cancel(null)
        loadJob = null
    }

    // Preview playback: the position job, and the seek-bar drag that holds the state while it runs.
    var progressJob: Job? = null
    var isSeeking = false
    var isDragging = false

    /**
     * Throws if no main recording has been set yet.
     */
    fun currentAudio(): AudioItem = currentState().mainAudio!!

    fun pausePlayback() = editor.pausePlayback()

    /**
     * The composition and scope are cancelled first, so running coroutines stop before the
     * timeline modules are destroyed.
     */
    override fun release() {
        Logger.log(StringDecoder.decode("", ""))
        if (released) return
        released = true
        stopping = true
        editor.composition?.cancel()
        cancelLoadJob()
        scope.cancel(null)
        Logger.log(StringDecoder.decode("", ""))
        val holder = editor.timelineState
        holder.cache?.clear()
        AudioEditKit.getInstance().destroyModule(holder.timeline as AudioTimeline)
        val composition = editor.composition
        if (composition != null) {
            AudioEditKit.getInstance().destroyModule(composition)
            editor.composition = null
        }
        holder.cache?.clear()
        AudioEditKit.getInstance().destroyModule(holder.timeline as AudioTimeline)
        // Detaches the observer registered in init, because observeForever would otherwise keep
        // this service referenced.
        LiveBus.get(StringDecoder.decode("", "")).removeObserver(observer)
        Logger.log(StringDecoder.decode("", ""))
    }
}
