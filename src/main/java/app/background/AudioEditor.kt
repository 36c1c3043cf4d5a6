package app.background

import com.norletix.audioedit.AudioComposition
import com.norletix.audioedit.AudioEditKit
import com.norletix.audioedit.AudioTimeline
import app.dispatch.ActionFunction
import app.dispatch.DispatchFunction13
import app.dispatch.DispatchFunction22
import strings.StringDecoder
import timeline.TimelineState
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Audio editing engine wrapper for timeline editing and composition export.
 *
 * Owns an [AudioTimeline] for playback/seek and an optional [AudioComposition] for export.
 */
class AudioEditor {

    /**
     * Timeline state: the playback timeline and its map.
     */
    val timelineState: TimelineState

    init {
        val state = TimelineState()
        val timeline = AudioEditKit.getInstance().createModule(1) as AudioTimeline
        StringDecoder.decode("", "")
        state.timeline = timeline
        state.cache = LinkedHashMap()
        timelineState = state
    }

    /**
     * Export composition and write to file.
     *
     * Note: this method blocks the thread via [CountDownLatch].
     *
     * @param audioInCompose   Output audio path.
     * @param bitrate          Target bitrate (the sample rate is 44100 Hz).
     * @param progressCallback Callback handed to the composition.
     * @param onResult         Callback invoked when finished (success or failure).
     */
    @Throws(InterruptedException::class)
    fun exportComposition(
        audioInCompose: String,
        bitrate: Int,
        progressCallback: ActionFunction?,
        onResult: BooleanStringSetter
    ) {
        val state = timelineState
        (state.timeline as AudioTimeline).pause()
        val projectPath = (state.timeline as AudioTimeline).exportProject()
        if (projectPath.length == 0) {
            onResult.invoke(false, StringDecoder.decode("", ""))
            return
        }

        composition?.let {
            AudioEditKit.getInstance().destroyModule(it)
            composition = null
        }

        val latch = CountDownLatch(1)
        val succeeded = Ref.BooleanRef()
        val error = Ref.ObjectRef<String>()

        val newComposition = AudioEditKit.getInstance().createModule(2) as AudioComposition
        StringDecoder.decode("", "")
        newComposition.loadProject(projectPath)
        newComposition.setOutPath(audioInCompose)
        newComposition.setSampleRate()
        newComposition.setBitrate(bitrate)
        newComposition.setMonoChannel()
        newComposition.listener = CompositionCallback(progressCallback, succeeded, this, latch, error)
        composition = newComposition
        newComposition.prepare()
        newComposition.start()

        latch.await()
        onResult.invoke(succeeded.element, error.element)
    }

    /** Puts the recording on its own track of the timeline and sets the timeline's length (ms). */
    fun loadSource(path: String, durationMs: Int) {
        val timeline = timelineState.timeline as AudioTimeline
        timeline.appendTrack().appendClip().setSource(path)
        timeline.setTimeRange(1000L * durationMs)
    }

    /**
     * Pause playback.
     */
    fun pausePlayback() {
        (timelineState.timeline as AudioTimeline).pause()
    }

    /**
     * Start playback the first time, resume it afterwards.
     */
    fun togglePlayback() {
        val state = timelineState
        if (!initialized) {
            initialized = true
            (state.timeline as AudioTimeline).play()
        } else {
            (state.timeline as AudioTimeline).resume()
        }
    }

    /**
     * Seek to position in milliseconds.
     *
     * Notifies the position callback after seeking.
     */
    fun seekTo(positionMs: Long) {
        initialized = true
        (timelineState.timeline as AudioTimeline).seekTo(1000 * positionMs)
        onPositionChanged?.invoke(positionMs, position)
    }

    /** Playback lifecycle flag. */
    var initialized = false

    /** Active composition export task. */
    var composition: AudioComposition? = null

    /** Position callback. */
    var onPositionChanged: DispatchFunction22? = null

    /** Export completion callback. */
    var onComplete: DispatchFunction13? = null

    /** BGM track info and its clip. */
    var trackInfo: BgmChunkDiskLruCache? = null

    var bgmTrack by ::trackInfo

    /** Adds a track with one clip for the background sound to the timeline and its map. */
    fun addTrack(): BgmChunkDiskLruCache {
        val track = (timelineState.timeline as AudioTimeline).appendTrack()
        val info = BgmChunkDiskLruCache(track, track.appendClip())
        timelineState.cache?.put(info.id, info)
        return info
    }

    /** Fade in/out of the background clip, in ms (0 for none). */
    fun setFade(fadeInMs: Long, fadeOutMs: Long) {
        trackInfo?.clip?.setFadeInDuration(1000L * fadeInMs)
        trackInfo?.clip?.setFadeOutDuration(1000L * fadeOutMs)
    }

    /** Playback position. */
    var position: Long = 0

    /**
     * Apply the start and end positions, in milliseconds, to the current clip.
     *
     * @param startMs Start position in milliseconds.
     * @param endMs   End position in milliseconds.
     */
    fun setTrimRange(startMs: Long, endMs: Long) {
        trackInfo?.clip?.setTrim(startMs * 1000L, endMs * 1000L)
    }
}
