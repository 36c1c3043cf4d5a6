package chunk.state

import app.audio.chunk.ChunkEntity
import app.chunk2.CancelableChunk
import app.chunk2.CancelableChunkRecord
import app.chunk2.ChunkCancelHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import permission.firstMatching
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase
import voicerecorder.audiorecorder.voice.util.LogUtils2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ChunkRecordListStateManagerV2 {
    enum class ChunkState { INIT, OPEN, PATCH }

    private suspend fun CoroutineScope.blockingOnCoroutine(
        block: suspend CoroutineScope.() -> Unit,
        latch: CountDownLatch,
    ) {
        block()
        latch.countDown()
    }

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    private val chunkCount = AtomicInteger()
    private val fillCounter = AtomicInteger()
    private val isFilling = AtomicBoolean()

    private var dragOffset: Int = 0
    private var offsetEnabled: Boolean = false
    @JvmField val state = MutableStateFlow(ChunkState.INIT)
    private lateinit var chunkWindow: ChunkWindow
    private lateinit var lastSynthesisChunkEntity: ChunkEntity

    private val baseIndex: Int = 0

    private suspend fun dragOffsetLambda(value: Int) {
        applyDragOffset(value)
    }

    private suspend fun continueRecordingLambda(count: Int, savedCount: Int) {
        setCount(count)
        val i = chunkCount.get() - savedCount
        chunkWindow.setStartIndex(i)
        chunkWindow.setLoadedStartIndex(i)
    }

    private suspend fun experimentalContinueRecording(count: Int) {
        val savedCount = if (MAX_WINDOW_SIZE > count) {
            count
        } else {
            MAX_WINDOW_SIZE
        }
        withContext(Dispatchers.Main) {
            continueRecordingLambda(count, savedCount)
        }
        finishExperimentalRecording(savedCount)
    }

    companion object {
        private const val MAX_WINDOW_SIZE = 300
    }

    private suspend fun finishExperimentalRecording(savedCount: Int) {

    }

    private suspend fun fillChunkWithSynthesisChunkEntity(count: Int) {
        scope.async(Dispatchers.Main) {
            fillChunkWithSynthesisChunks(count)
        }.await()
        val str = "after copyLastSynthesisChunkEntity $count"
        withContext(Dispatchers.IO) {
            debugCheckNoGap(str)
        }
        state.compareAndSet(ChunkState.PATCH, ChunkState.OPEN)
    }

    private suspend fun debugCheckNoGap(tag: String) {

    }

    private suspend fun fillChunkWithSynthesisChunks(count: Int) {
        if (chunkWindow.endIndex.get() == chunkCount.get()) {
            val index = ChunkEntity.copyOf(lastSynthesisChunkEntity).index
            repeat(count) {
                ChunkEntity.copyOf(lastSynthesisChunkEntity).apply {
                    this.index = index + it + 1
                    minAmplitude = this.height
                    highlight = false
                }.let {
                    if (state.value == ChunkState.PATCH) {
                        chunkWindow.chunks.items.add(ChunkCancelHandle(it))
                        chunkWindow.endIndex.getAndIncrement()
                        setCount(chunkCount.get() + 1)
                        traceState(StringDecoder.decode("", ""))
                    } else {
                        LogUtils2.log("" + "")
                    }
                }
            }
            val str =
                "fillChunkWithSynthesisChunkEntity windowEndChunkIndex==size size = ${chunkCount.get()} windowEndChunkIndex = ${windowEndIndex()}"
            withContext(Dispatchers.IO) {
                debugCheckNoGap(str)
            }
        } else {        // window is not at the end: synthetic chunks are merged with the window's chunks and flushed
            val chunks = chunkWindow.chunks.snapshot()
            val str =
                "ChunkStateManager copyLastSynthesisChunkEntity windowEndChunkIndex(${windowEndIndex()}) != size(${chunkCount.get()}) so flush data to db "
            LogUtils2.log(str)
            val data = withContext(Dispatchers.Main) {
                dataToSync(count, chunks)
            }
            val index = fillCounter.getAndIncrement()
            withContext(Dispatchers.IO) {
                fillChunkWindow(data, index, count)
            }
        }
        LogUtils2.log("ChunkStateManager currentDragOffset = $dragOffset")

        if (dragOffset != 0 && offsetEnabled) {
            setCurrentOffset(dragOffset + count)
        }

        LogUtils2.log("ChunkStateManager add count($count) currentDragOffset = $dragOffset")
    }

    private suspend fun dataToSync(
        count: Int,
        chunks: List<CancelableChunk>
    ): List<CancelableChunk> {
        val list = (0..<count).map {
            val chunk = ChunkEntity.copyOf(lastSynthesisChunkEntity)
            chunk.index = chunkCount.get() + it
            chunk.minAmplitude = chunk.height
            chunk.highlight = false
            ChunkCancelHandle(chunk, AtomicBoolean(false))
        }
        return list + chunks
    }

    private suspend fun fillChunkWindow(
        chunks: List<CancelableChunk>,
        index: Int,
        count: Int,
    ) {
        val tag = StringDecoder.decode("", "")
        processChunkWindow(chunks, index, tag) {
            LogUtils2.log("" + "")
            if (index + 1 != fillCounter.get()) {
                LogUtils2.trace(StringDecoder.decode("", ""))
            }
            LogUtils2.trace(StringDecoder.decode("", ""))
            isFilling.set(false)
            setCount(chunkCount.get() + count)
        }
    }

    private suspend fun processChunkWindow(
        chunks: List<CancelableChunk>,
        index: Int,
        tag: String,
        onProcessed: suspend (Int) -> Unit,
    ) {

    }

    private suspend fun queueDragOffsetChange(value: Int) {
        state.firstMatching(action = ::dragOffsetChangeFilter)
        if (value != dragOffset) {
            LogUtils2.log(
                "ChunkStateManager dragOffsetInternal != value now=$dragOffset last=$value"
            )
        }
        applyDragOffset(dragOffset)
    }

    private suspend fun dragOffsetChangeFilter(action: ChunkState): Boolean {
        return action == ChunkState.OPEN
    }

    private suspend fun trimChunkEntityListByDuration(count: Int) {
        trimChunksInWindow(count, state, chunkWindow, fillCounter)
    }

    private suspend fun trimChunkByDurationLambda(count: Int) {
        val chunks = chunkWindow.loadChunks()
        processChunkWindow(
            chunks,
            fillCounter.getAndIncrement(),
            StringDecoder.decode("", "")
        ) {
            trimChunkInner(count, chunks)
        }
    }

    private suspend fun trimChunkInner(
        count: Int,
        chunks: List<CancelableChunk>
    ) {
        withContext(Dispatchers.IO) {
            trimChunkWindow(count, chunks)
        }
    }

    private suspend fun trimChunkWindow(
        count: Int,
        chunks: List<CancelableChunk>
    ) {
        LogUtils2.log(
            "ChunkStateManager trimChunkEntityListByDuration flush data to db successfully size=${chunks.size}"
        )
        val endIndex = chunkCount.get()
        val startIndex =
            if (endIndex - MAX_WINDOW_SIZE < 0) 0 else endIndex - MAX_WINDOW_SIZE
        val targetChunks = withContext(Dispatchers.IO) {
            targetChunks(startIndex, endIndex)
        }
        val distance = endIndex - startIndex
        if (targetChunks.size != distance) {
            error("trimChunkEntityListByDuration targetChunks size != window index ${targetChunks.size} endIndex = $endIndex startIndex = $startIndex")
        }
        val window = ChunkWindow(
            audioId,
            startIndex,
            endIndex,
            targetChunks
        )
        LogUtils2.log("" + "")
        withContext(Dispatchers.IO) {
            trimChunksInWindow(
                count = count,
                state = state,
                window = window,
                counter = fillCounter,
            )
        }
    }

    private suspend fun trimChunksInWindow(
        count: Int,
        state: MutableStateFlow<ChunkState>,
        window: ChunkWindow,
        counter: AtomicInteger
    ) {

    }

    private val audioId: Long = 0L
    private suspend fun targetChunks(startIndex: Int, endIndex: Int):
            List<CancelableChunkRecord> {
        val chunkDao = ChunkV2DataBase.instance.chunkDao()
        val chunks = chunkDao.queryPageAsc(startIndex, endIndex, audioId)
        return chunks.map {
            CancelableChunkRecord(it, baseIndex, AtomicBoolean(true))
        }
    }

    class MarkCountFlow(private val source: StateFlow<ChunkState>) : Flow<ChunkState> {

        override suspend fun collect(collector: FlowCollector<ChunkState>) {
            source.collect(
                FilteredFlowCollector(collector)
            )
        }

    }

    class FilteredFlowCollector(private val downstream: FlowCollector<ChunkState>) :
        FlowCollector<ChunkState> {
        override suspend fun emit(value: ChunkState) {
            if (value != ChunkState.INIT) {
                downstream.emit(value)
            }
        }
    }

    private fun traceState(tag: String) {

    }

    private fun windowEndIndex(): Int = chunkWindow.endIndex.get()

    // The chunks the window keeps after a trim.
    fun update(chunks: List<ChunkCancelHandle>) {
        chunkWindow.chunks.items.apply { clear(); addAll(chunks) }
    }

    fun applyDragOffset(value: Int) {

    }

    fun setCount(value: Int) {

    }

    fun setCurrentOffset(value: Int) {

    }
}
