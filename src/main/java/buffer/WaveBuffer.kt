package buffer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import model.WavePoint

/**
 * The recording's waveform, one point per 80 ms, with its marks. [rewindCount] is how many points
 * the listen-back position lies before the end.
 */
abstract class WaveBuffer(@JvmField val sampleRate: Int) {
    private val points = ArrayList<WavePoint>()
    private val rewind = MutableStateFlow(0)

    abstract fun isMemoryOnly(): Boolean

    @Synchronized fun size() = points.size
    fun getWrittenFrames() = size()
    fun getSize() = size()
    @Synchronized operator fun get(index: Int): WavePoint? = points.getOrNull(index)
    @Synchronized fun add(point: WavePoint) { points.add(point) }
    @Synchronized fun getMarkCount() = points.size
    @Synchronized fun isEmpty() = points.isEmpty()

    /** Pads with [count] silent points of bar height [height], or drops the last [count] points. */
    @Synchronized fun addChunks(count: Int, height: Float) = repeat(count) { points.add(WavePoint(0L, 0, false, 0, false, height)) }
    @Synchronized fun removeChunks(count: Int) = repeat(minOf(count, points.size)) { points.removeAt(points.size - 1) }
    @Synchronized fun set(index: Int, point: WavePoint) {
        if (index < points.size) points[index] = point else points.add(point)
    }

    fun isReady() = true
    fun isRecording() = !isMemoryOnly()
    @Synchronized fun replaceAll(chunks: List<app.audio.chunk.ChunkEntity>) {
        points.clear()
        chunks.forEach { points.add(WavePoint(it.index * 80L, it.amplitude, it.highlight, it.index, it.isCover, it.height)) }
    }
    fun addAll(marks: List<Int>) = marks.forEach { addMark(it, false) }
    fun rewindCount() = rewind
    fun updates() = rewind.map { size() to it }
    fun setRewindCount(count: Int) { rewind.value = count.coerceIn(0, size()) }

    @Synchronized fun marks(): List<Int> = points.indices.filter { points[it].highlight }
    fun lastMarkIndex() = marks().lastOrNull() ?: -1

    /** Marks the point at [index], or clears its mark when [remove]. */
    @Synchronized fun addMark(index: Int, remove: Boolean) {
        points.getOrNull(index)?.highlight = !remove
    }

    private fun position() = size() - rewind.value

    /** The mark before the listen-back position (-1 if none); the position moves to it. */
    fun previousMark(): Int = moveTo(marks().lastOrNull { it < position() - 1 } ?: -1)

    /** The mark after the listen-back position (-1 if none); the position moves to it. */
    fun nextMark(): Int = moveTo(marks().firstOrNull { it > position() } ?: -1)

    private fun moveTo(index: Int): Int {
        if (index >= 0) setRewindCount(size() - index)
        return index
    }

    @Synchronized fun clear() {
        points.clear()
        rewind.value = 0
    }

    fun reset() = clear()

    /** A continued recording goes on filling this buffer: the points come from replaceAll/addMark and the recorder's ticks. */
    fun connect(recorder: recorder.AudioRecorderImplV2, type: voicerecorder.audiorecorder.voice.util.RecordType,
                source: voicerecorder.audiorecorder.voice.util.AudioSource, range: app.recording.model.ForciblyPauseBean?) {}

    /** A memory buffer holds no page of the stored recording: nothing to load for [durationMs] of [audioId]. */
    fun setRange(durationMs: Int, audioId: Long) {}

    // Under the chunk-list names the recorder screen's collectors and the wave restore use
    fun sizesFlow() = updates()
    fun pageFlow() = rewind
    val windowStart get() = sampleRate

    /** Appends the chunks restored from the temp file after the points already held. */
    @Synchronized fun removeAll(chunks: List<app.chunk2.CancelableChunk>) = chunks.map { it.entity() }
        .forEach { points.add(WavePoint(it.index * 80L, it.amplitude, it.highlight, it.index, it.isCover, it.height)) }
}
