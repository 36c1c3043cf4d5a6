/*
 * Keeps ChunkEntity items in an in-memory ArrayList and serves them through the chunk.state list
 * interface. An offset held in offsetFlow is set by setPosition and exposed by getState. That
 * offset limits where getLastIndex starts searching. Highlights are set through setMarked and read
 * back, thinned by time bucket, through getHighlightIndexes. writeHighlightsJson renumbers the
 * chunks, inserts the audio metadata to obtain its id, then saves every chunk under that id.
 */
package app.chunk2

import app.audio.chunk.AudioEntity
import app.audio.chunk.ChunkEntity
import app.recording.model.ForciblyPauseBean
import chunk.state.ChunkRecordList as IChunkRecordList
import chunk.state.MarkCountFlowContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import logging.LogPrinter
import app.recorder.state.RecorderState
import voicerecorder.audiorecorder.voice.room.AppDataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecordMode
import waveform.RecordingStateCache

class ChunkRecordList(
    val capacity: Int,
) : IChunkRecordList {

    val offsetFlow = MutableStateFlow(0)
    private val offset: Int
        get() = offsetFlow.value

    var chunks = ArrayList<ChunkEntity>()

    override fun connect(
        recorder: RecorderState,
        recordModel: RecordMode,
        audioSource: AudioSource,
        indexRange: ForciblyPauseBean?,
    ) {
        RecordingStateCache.saveState()
    }

    override fun close() {
    }

    override fun release() {
    }

    override fun getFirstIndex(): Int {
        return -1
    }

    /**
     * Searches backwards from size minus offset minus 1. For example, size 10 and offset 3 start
     * at index 6. If the offset is at least the size, the range is empty and -1 is returned.
     */
    override fun getLastIndex(): Int {
        (chunks.size - offset - 1 downTo 0).forEach { i ->
            if (chunks[i].highlight) {
                return i
            }
        }
        return -1
    }


    override fun getState(): MutableStateFlow<Int> = offsetFlow


    override fun getMarkCount(): Int {
        return this.chunks.size
    }


    @Suppress("UNCHECKED_CAST")
    override fun getMarkCountFlow(): Flow<Pair<Int, Int>> = flow(MarkCountFlowContinuation(2, null) as suspend FlowCollector<Pair<Int, Int>>.() -> Unit)

    override fun getWindowStart(): Int {
        return this.capacity
    }

    override fun getWindowEnd(): Int {
        // Each mark beyond the recorder's frame count adds 80 to the result. For example, 50 marks
        // and 20 frames give 2400.
        return (getMarkCount() - RecorderService.getFrameCount()) * 80
    }

    override fun get(i: Int): ChunkEntity {
        return chunks[i]
    }

    override fun set(index: Int, chunk: ChunkEntity) {
        chunks[index] = chunk
    }

    override fun add(chunk: ChunkEntity) {
        chunks.add(chunk)
    }

    override fun removeAll(list: List<CancelableChunk>) {

    }

    override fun addAll(list: List<Int>) {
        list.forEach {
            setMarked(it, false)
        }
    }

    override fun replaceAll(list: List<ChunkEntity>) {
        // Copies into a new list, so later changes to the argument do not reach this list.
        chunks = ArrayList(list)
    }

    override fun removeChunk(count: Int) {
        repeat(count) {
            // Each round copies the current last chunk with id 0 and no highlight, sets its
            // minAmplitude to its height, and prepends it. On an empty list, last() throws.
            val chunk = chunks.last().copy(id = 0, highlight = false).apply {
                minAmplitude = height
            }
            chunks.add(0, chunk)
        }
    }

    override fun setRange(firstNew: Int, lastOldIndex: Long) {
    }

    override fun setPosition(position: Int) {
        offsetFlow.value = position
    }

    /**
     * Any in-range index ends up with highlight true whatever the second argument is. Out-of-range
     * indexes are only logged.
     */
    override fun setMarked(index: Int, highlight: Boolean) {
        if (index >= 0 && index < chunks.size) {
            chunks[index].highlight = true
        } else {
            LogPrinter.print("", "", LogUtils2)
        }
    }

    override fun getHighlightIndexes(): List<Int> {
        val list = ArrayList<Int>()
        chunks.forEachIndexed { i, chunk ->
            val highlightIndex = list.lastOrNull()
            // A highlighted chunk is kept when nothing has been kept yet, or when the last kept
            // list position times 80, divided by 1000, differs from this chunk's index times 80
            // divided by 1000. For example, last kept 12 gives 0 and index 13 gives 1, so it is
            // added; index 12 gives 0 and is skipped.
            if (chunk.highlight && (highlightIndex == null || highlightIndex * 80 / 1000 != chunk.index * 80 / 1000)) {
                list.add(i)
            }
        }
        return list
    }

    override fun getRange(): Int {
        return -1
    }

    override fun isRecording(): Boolean {
        return true
    }

    override fun writeHighlightsJson(
        meta: AudioEntity,
        meta2: AudioEntity?,
    ) {
        // The renumbering runs before the metadata insert and again after it. The second pass
        // stamps the new audio id on every chunk before they are saved.
        assignTimes(0)
        IChunkRecordList.HighlightJsonWriter.writeHighlights(meta, meta2)
        meta.id = AudioEntityManagerService.instance.insertAudio(meta)
        assignTimes(meta.id)
        AppDataBase.instance.getSecondDao().saveAll(chunks)
    }

    fun assignTimes(audioId: Long) {
        chunks.forEachIndexed { i, chunk ->
            chunk.id = 0
            chunk.audioId = audioId
            chunk.index = i
            chunk.isCover = false
        }
    }

    override fun isEmpty() = chunks.isEmpty()

    override fun size() = chunks.size

    override fun reset() = clear()

    override fun clear() {
        chunks.clear()
    }

    override fun hasPending(): Boolean {
        return chunks.isNotEmpty()
    }

    override fun removeAt(count: Int) {
        repeat(count) {
            // Each round removes the last chunk that is not highlighted. If every chunk is
            // highlighted, that round removes nothing.
            for (i in chunks.size - 1 downTo 0) {
                if (!get(i).highlight) {
                    chunks.removeAt(i)
                    return@repeat
                }
            }
        }
    }
}
