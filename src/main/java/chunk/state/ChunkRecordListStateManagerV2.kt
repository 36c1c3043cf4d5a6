/*
 * Keeps a recording's waveform chunks: the ones near the listen-back position sit in an in-memory
 * window and the rest are written to the chunk database under audioId, to be read back as the
 * position moves. New chunks enter through add, set and removeChunk. The window is flushed once it
 * grows past two window sizes, and suspendTriggerLoad pages stored rows back in around the
 * position. chunkCount is the total of memory and stored chunks, and dragOffset counts back from
 * that end. The window is changed on the main thread and rows are read and written on IO.
 * Operations that reshape the window wait for state to be OPEN, move it to PATCH, TRIM or DRAG,
 * and set it back to OPEN when done, so only one of them runs at a time.
 */
package chunk.state

import app.audio.chunk.AudioEntity
import app.audio.chunk.ChunkEntity
import app.audio.chunk.ChunkEntity2
import app.chunk2.CancelableChunk
import app.chunk2.CancelableChunkRecord
import app.chunk2.ChunkCancelHandle
import app.dispatch.CallbackDispatcher2
import app.recorder.state.RecorderState
import app.recording.model.ForciblyPauseBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import permission.firstMatching
import strings.StringDecoder
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecordMode
import java.util.LinkedList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The waveform of a long or continued recording (RecorderService's LongWaveBuffer): the chunks near the
 * listen-back position stay in memory ([chunkWindow]); the others go to the chunk database under
 * [audioId] and are read back as the position moves.
 */
class ChunkRecordListStateManagerV2(
    // The recording goes on from a saved one or a draft: it opens once their chunks are loaded (setRange).
    @JvmField val hasSource: Boolean,
    // The sample rate the bars of stored chunks are scaled by.
    @JvmField val sampleRate: Int,
) : ChunkRecordList {
    /**
     * INIT holds back every OPEN-waiting operation until a source recording's chunks are loaded.
     * PATCH and TRIM are claimed by removeChunk and removeAt, DRAG by makeIsolatedWindow, and
     * close sets CLOSE_WAITING.
     */
    enum class ChunkState { INIT, OPEN, PATCH, DRAG, TRIM, CLOSE_WAITING, CLOSED }

    private suspend fun CoroutineScope.blockingOnCoroutine(
        block: suspend CoroutineScope.() -> Unit,
        latch: CountDownLatch,
    ) {
        block()
        latch.countDown()
    }

    @JvmField val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Total chunks, stored and in memory, so indexes run from 0 to chunkCount - 1. Change it
     * through setCount so countFlow stays in step.
     */
    @JvmField val chunkCount = AtomicInteger()
    /**
     * Sequence number handed to each database write batch as its index. fillChunkWindow compares
     * its own index + 1 with it to see whether another batch was handed out after it.
     */
    @JvmField val fillCounter = AtomicInteger()
    /**
     * Set by flushDataToDb so that only one flush is in flight, and cleared in fillChunkWindow's
     * callback.
     */
    @JvmField val isFilling = AtomicBoolean()

    /**
     * How many chunks the listen-back position lies before the end, with 0 at the end. position()
     * is chunkCount - dragOffset, so a count of 1000 with an offset of 250 gives 750.
     */
    private var dragOffset: Int = 0
    private var offsetEnabled: Boolean = false
    /**
     * With a source the list starts in INIT, so removeChunk, removeAt and loads wait until
     * finishExperimentalRecording opens it.
     */
    @JvmField val state = MutableStateFlow(if (hasSource) ChunkState.INIT else ChunkState.OPEN)
    /**
     * Holds the chunks with indexes in [windowStart, windowEnd). A chunk's slot is its index minus
     * windowStart, counted from chunks.headOffset.
     */
    @JvmField val chunkWindow = ChunkWindow()
    /**
     * The most recent chunk from add, or the last one given to replaceAll. Padding copies are made
     * from it, and removeChunk does nothing while it is unset.
     */
    private lateinit var lastSynthesisChunkEntity: ChunkEntity

    private val baseIndex: Int = 0

    /**
     * Row id the stored chunks carry. It is 0 for a new recording until writeHighlightsJson moves
     * the rows to the inserted audio row.
     */
    @JvmField var audioId: Long = 0L
    @JvmField val highlightIndexList = HighlightIndexList()
    @JvmField val reRecordingRanges = ReRecordingRanges()
    /**
     * Mirrors chunkCount and dragOffset as flows for getMarkCountFlow, and getState exposes the
     * offset flow.
     */
    private val countFlow = MutableStateFlow(0)
    private val dragOffsetFlow = MutableStateFlow(0)
    private val latestTaskScope = LatestTaskScope(scope)
    /**
     * Held for the whole of suspendTriggerLoad, so two loads never read the window bounds and
     * reshape the window at the same time.
     */
    private val loadLock = Mutex()

    private suspend fun dragOffsetLambda(value: Int) {
        applyDragOffset(value)
    }

    private suspend fun continueRecordingLambda(count: Int, savedCount: Int) {
        setCount(count)
        val i = chunkCount.get() - savedCount
        chunkWindow.setWindowStart(i)
        chunkWindow.setWindowEnd(i)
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

    // The stored chunks of the recording it goes on from: the last ones are read into the window, then it opens.
    suspend fun finishExperimentalRecording(savedCount: Int) {
        // The first load aims at the last chunk. The compare-and-set only opens the list if it is
        // still INIT, so any other state is left as it is.
        suspendTriggerFirstLoadLoad(chunkCount.get() - 1)
        state.compareAndSet(ChunkState.INIT, ChunkState.OPEN)
    }

    /**
     * Runs only after removeChunk has claimed PATCH. The padding is done on the main thread and
     * awaited, and moving PATCH back to OPEN then releases the operations waiting for OPEN.
     */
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
        withContext(Dispatchers.Main, DebugCheckNoGapContinuation(this, tag, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Adds count copies of the last chunk. When the window reaches the end of the recording, the
     * copies are appended in memory. Otherwise they are written to the database together with the
     * window's chunks, and the count only grows once that write is done.
     */
    private suspend fun fillChunkWithSynthesisChunks(count: Int) {
        if (chunkWindow.windowEnd.get() == chunkCount.get()) {
            // Copies are numbered after the template's own index: if the template has index 499
            // and count is 3, they get 500, 501 and 502.
            val index = ChunkEntity.copyOf(lastSynthesisChunkEntity).index
            repeat(count) {
                ChunkEntity.copyOf(lastSynthesisChunkEntity).apply {
                    this.index = index + it + 1
                    // Each copy has minAmplitude set to its height and its highlight flag cleared,
                    // so padding never carries a mark.
                    minAmplitude = this.height
                    highlight = false
                }.let {
                    // A copy is appended only while the state is still PATCH. Otherwise that copy
                    // is only logged and dropped.
                    if (state.value == ChunkState.PATCH) {
                        chunkWindow.chunks.items.add(ChunkCancelHandle(it))
                        chunkWindow.windowEnd.getAndIncrement()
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
            // The window's chunks are snapshotted before the thread hops, so the batch does not
            // see changes made while it is built.
            val chunks = chunkWindow.chunks.snapshot()
            val str =
                "ChunkStateManager copyLastSynthesisChunkEntity windowEndChunkIndex(${windowEndIndex()}) != size(${chunkCount.get()}) so flush data to db "
            LogUtils2.log(str)
            val data = withContext(Dispatchers.Main) {
                dataToSync(count, chunks)
            }
            // Index of this batch, checked again in fillChunkWindow's callback.
            val index = fillCounter.getAndIncrement()
            withContext(Dispatchers.IO) {
                fillChunkWindow(data, index, count)
            }
        }
        LogUtils2.log("ChunkStateManager currentDragOffset = $dragOffset")

        // Padding grows the count by count chunks, so adding count to the offset keeps position()
        // where it was. With a count of 1000 and an offset of 100 the position is 900; after 5
        // copies it is 1005 - 105 = 900.
        if (dragOffset != 0 && offsetEnabled) {
            setCurrentOffset(dragOffset + count)
        }

        LogUtils2.log("ChunkStateManager add count($count) currentDragOffset = $dragOffset")
    }

    /**
     * Builds the batch stored when the window is away from the end: count fresh copies numbered
     * from chunkCount, followed by the window's snapshot. With a chunkCount of 1000 and count 2,
     * the copies get 1000 and 1001.
     */
    private suspend fun dataToSync(
        count: Int,
        chunks: List<CancelableChunk>
    ): List<CancelableChunk> {
        val list = (0..<count).map {
            val chunk = ChunkEntity.copyOf(lastSynthesisChunkEntity)
            chunk.index = chunkCount.get() + it
            chunk.minAmplitude = chunk.height
            chunk.highlight = false
            // Each copy's cancel flag starts false, so processChunkWindow inserts it.
            ChunkCancelHandle(chunk, AtomicBoolean(false))
        }
        return list + chunks
    }

    /**
     * Stores the padding batch. Only in the main-thread callback does chunkCount grow by count, so
     * the new chunks are counted once their rows have been written, and isFilling is cleared there
     * too.
     */
    private suspend fun fillChunkWindow(
        chunks: List<CancelableChunk>,
        index: Int,
        count: Int,
    ) {
        val tag = StringDecoder.decode("", "")
        processChunkWindow(chunks, index, tag) {
            LogUtils2.log("" + "")
            // A different fillCounter value means another batch was handed out while this one was
            // being written. That case is only traced.
            if (index + 1 != fillCounter.get()) {
                LogUtils2.trace(StringDecoder.decode("", ""))
            }
            LogUtils2.trace(StringDecoder.decode("", ""))
            isFilling.set(false)
            setCount(chunkCount.get() + count)
        }
    }

    // Writes the chunks not stored yet to the database; then, on the main thread, onProcessed(index).
    suspend fun processChunkWindow(
        chunks: List<CancelableChunk>,
        index: Int,
        tag: String,
        onProcessed: suspend (Int) -> Unit = UploadDataToDbCoroutine(2, null) as suspend (Int) -> Unit,
    ) {
        // On IO the handles whose cancel flag is set are left out, and the rest become
        // ChunkEntity2 rows of amplitude, index and audioId. An empty result skips the insert.
        // Every handle is then cancelled, so it is left out of any later batch. onProcessed
        // receives the batch index on the main thread.
        withContext(Dispatchers.IO) {
            val rows = chunks.filter { !it.cancelFlag().get() }.map { ChunkEntity2(it.entity().amplitude, it.entity().index, audioId) }
            if (rows.isNotEmpty()) ChunkV2DataBase.instance.getChunkDao().insertAll(rows)
            chunks.forEach { it.cancel() }
            withContext(Dispatchers.Main, UploadProgressCoroutine(this@ChunkRecordListStateManagerV2, onProcessed as (Int, Continuation<Unit>) -> Any?, index, null) as suspend CoroutineScope.() -> Unit)
        }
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

    /**
     * In-memory trim: the live window is passed in, so trimChunksInWindow does not sync a copy
     * back.
     */
    private suspend fun trimChunkEntityListByDuration(count: Int) {
        trimChunksInWindow(count, state, chunkWindow, fillCounter)
    }

    /**
     * Path taken when marks lie in the trimmed tail. The window's tail is stored first, and only
     * after that write does trimChunkInner rebuild a window from the database to trim in.
     */
    private suspend fun trimChunkByDurationLambda(count: Int) {
        val chunks = chunkWindow.chunks.tailList()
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

    /**
     * Rebuilds the last MAX_WINDOW_SIZE chunks from the database: an end of 1000 reads [700,
     * 1000), and an end of 120 reads [0, 120).
     */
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
        // Any gap in the stored rows makes the count differ from the range, and error() then
        // throws IllegalStateException.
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

    /**
     * The trim runs on the main thread with the window's bounds. A window read from the database
     * is then synced into memory. Finally TRIM goes back to OPEN, which releases the waiting
     * operations.
     */
    private suspend fun trimChunksInWindow(
        count: Int,
        state: MutableStateFlow<ChunkState>,
        window: ChunkWindow,
        counter: AtomicInteger
    ) {
        withContext(
            Dispatchers.Main,
            TrimChunkDurationCoroutine(window, window.windowEnd.get(), count, window.windowStart.get(), this, counter, null) as suspend CoroutineScope.() -> Unit
        )
        if (window !== chunkWindow) {
            withContext(Dispatchers.Main, SyncMemoryWindowCoroutine(this, window, null) as suspend CoroutineScope.() -> Unit)
        }
        state.compareAndSet(ChunkState.TRIM, ChunkState.OPEN)
    }

    private suspend fun targetChunks(startIndex: Int, endIndex: Int):
            List<CancelableChunkRecord> {
        val chunkDao = ChunkV2DataBase.instance.chunkDao()
        val chunks = chunkDao.queryPageAsc(startIndex, endIndex, audioId)
        return chunks.map {
            // The cancel flag starts true, so processChunkWindow will not insert these already
            // stored rows again.
            CancelableChunkRecord(it, baseIndex, AtomicBoolean(true))
        }
    }

    /**
     * Relays the state flow but drops INIT. combine in getMarkCountFlow needs a value from each
     * source, so no mark counts are emitted before the list opens.
     */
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

    fun traceState(tag: String) {

    }

    fun windowEndIndex(): Int = chunkWindow.windowEnd.get()

    // The chunks a trim keeps, each at its index in the window.
    fun update(chunks: List<ChunkCancelHandle>) {
        val start = chunkWindow.windowStart.get()
        chunks.forEach {
            val i = it.chunk.index - start
            if (i >= 0 && i < chunkWindow.chunks.size()) chunkWindow.chunks.data[chunkWindow.chunks.headOffset + i] = it
        }
    }

    // The listen-back position nears an end of the window that the database goes on past: load there.
    fun applyDragOffset(value: Int) {
        val start = chunkWindow.windowStart.get()
        val end = chunkWindow.windowEnd.get()
        if (state.value == ChunkState.OPEN && (start > 0 || end < chunkCount.get())) triggerLoad(chunkCount.get() - value - 1, false)
    }

    /**
     * Writes the atomic counter and its flow together.
     */
    fun setCount(value: Int) {
        chunkCount.set(value)
        countFlow.value = value
    }

    fun setCurrentOffset(value: Int) {
        setPosition(value)
    }

    fun refreshDragOffset() = applyDragOffset(dragOffset)

    fun computeRescueOffset() = chunkCount.get()

    private fun onDragOffsetChanged() = latestTaskScope.launch(OnDragOffsetChangedBody(this, null))

    private fun onWillStartRecording() {
        scope.launch(block = OnWillStartRecordingBody(this, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun experimentalSupplementRecording() {
        scope.launch(Dispatchers.IO, block = SupplementRecordingBody(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Runs the load on scope and returns before it does.
     */
    private fun triggerLoad(chunkIndex: Int, forceLoad: Boolean) {
        scope.launch(block = TriggerLoadLambda(this, chunkIndex, forceLoad, null) as suspend CoroutineScope.() -> Unit)
    }

    private suspend fun suspendTriggerFirstLoadLoad(chunkIndex: Int) {
        withContext(Dispatchers.IO, SuspendTriggerFirstLoadLambda(chunkIndex, null, this) as suspend CoroutineScope.() -> Unit)
    }

    // Far from the window: a window of its own there; near an end of it: the next page on that side.
    suspend fun suspendTriggerLoad(chunkIndex: Int, forceLoad: Boolean) = loadLock.withLock {
        val start = chunkWindow.windowStart.get()
        val end = chunkWindow.windowEnd.get()
        try {
            if (forceLoad || chunkIndex < start - MAX_WINDOW_SIZE || chunkIndex >= end + MAX_WINDOW_SIZE) {
                val newStart = maxOf(0, chunkIndex - MAX_WINDOW_SIZE / 2)
                makeIsolatedWindow(newStart, minOf(chunkCount.get(), newStart + MAX_WINDOW_SIZE))
            } else if (chunkIndex < start + MAX_WINDOW_SIZE / 2 && start > 0) {
                triggerLoadBackward(start)
            } else if (chunkIndex >= end - MAX_WINDOW_SIZE / 2 && end < chunkCount.get()) {
                triggerLoadForward(end)
            }
        } catch (e: IllegalStateException) {
            LogUtils2.log("ChunkStateManager load failed $e")
            doRescue()
        }
    }

    /**
     * Reads [max(0, start - 300), start): a start of 700 reads [400, 700), and a start of 120
     * reads [0, 120). fillCounter is read before and after the query, and both values go to the
     * main-thread step along with the page.
     */
    private suspend fun triggerLoadBackward(windowStart: Int) {
        val expectedStart = maxOf(0, windowStart - MAX_WINDOW_SIZE)
        val fromIndex = fillCounter.get()
        val rows = withContext(Dispatchers.IO) { ChunkV2DataBase.instance.getChunkDao().queryPageAsc(expectedStart, windowStart, audioId) }
        val chunks = mapOnMain(rows, CallbackDispatcher2(this, 18))
        withContext(
            Dispatchers.Main,
            TriggerLoadBackwardLambda(fromIndex, fillCounter.get(), expectedStart, chunkWindow.windowEnd.get(), windowStart, null, this, chunks)
                as suspend CoroutineScope.() -> Unit
        )
    }

    private suspend fun triggerLoadForward(windowEnd: Int) {
        // The page ends at the recording's end: a window end of 300 with 1000 chunks reads [300,
        // 600), and with 450 chunks reads [300, 450), passing a size of 150.
        val requestSize = minOf(chunkCount.get(), windowEnd + MAX_WINDOW_SIZE)
        val fromIndex = fillCounter.get()
        val rows = withContext(Dispatchers.IO) { ChunkV2DataBase.instance.getChunkDao().queryPageAsc(windowEnd, requestSize, audioId) }
        val chunks = mapOnMain(rows, CallbackDispatcher2(this, 18))
        withContext(
            Dispatchers.Main,
            TriggerLoadForwardLambda(requestSize - windowEnd, requestSize, fromIndex, fillCounter.get(), windowEnd, null, this, chunks)
                as suspend CoroutineScope.() -> Unit
        )
    }

    private suspend fun makeIsolatedWindow(windowStart: Int, windowEnd: Int) {
        // DRAG is claimed only from OPEN. If the list is in another state, the state is left
        // unchanged but the window is still rebuilt.
        state.compareAndSet(ChunkState.OPEN, ChunkState.DRAG)
        withContext(Dispatchers.IO, MakeIsolatedWindowBody(this, audioId, windowStart, windowEnd, null) as suspend CoroutineScope.() -> Unit)
    }

    private suspend fun doRescue() {
        withContext(Dispatchers.IO, DoRescueBody(this, null) as suspend CoroutineScope.() -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun mapOnMain(items: List<*>, transform: (Any?) -> Any?): List<ChunkEntity> =
        withContext(Dispatchers.Main, MapOnMainBody(items, transform, null) as suspend CoroutineScope.() -> List<ChunkEntity>)

    // The window read again from the database: [windowStart, windowEnd).
    suspend fun reload(windowStart: Int, windowEnd: Int) {
        // Rows are mapped on the main thread, then wrapped with their cancel flag set, so the next
        // processChunkWindow does not insert them again.
        val rows = withContext(Dispatchers.IO) { ChunkV2DataBase.instance.getChunkDao().queryPageAsc(windowStart, windowEnd, audioId) }
        val items = mapOnMain(rows, CallbackDispatcher2(this, 18))
        val wrappers = LinkedList(items.map { ChunkCancelHandle(it, AtomicBoolean(true)) })
        withContext(Dispatchers.Main, ReloadLambda(items, this, wrappers, null) as suspend CoroutineScope.() -> Unit)
    }

    // The window made of the given chunks.
    private suspend fun reload(savedList: LinkedList<ChunkCancelHandle>) {
        withContext(Dispatchers.Main, ReloadBody(savedList, this, null) as suspend CoroutineScope.() -> Unit)
    }

    // All chunks in the window; the caller waits until the main thread has taken them.
    private fun retainFullChunkListImpl(chunks: List<ChunkEntity>) {
        chunks.lastOrNull()?.let { lastSynthesisChunkEntity = it }
        val latch = CountDownLatch(1)
        val handles = ArrayList(chunks.map { ChunkCancelHandle(it) })
        scope.launch(Dispatchers.Main.immediate, block = RetainFullChunkListLambda(this, handles, latch, null) as suspend CoroutineScope.() -> Unit)
        latch.await()
    }

    // The last `count` chunks go: kept in memory, a trim there; else the marks decide whether the stored rows
    // are simply deleted or trimmed in a window read from the database.
    private suspend fun trimChunkEntityListByDurationImpl(count: Int) {
        // Several waiters can see OPEN at once, but only one compare-and-set wins. The others loop
        // and wait for OPEN again.
        do state.first { it == ChunkState.OPEN } while (!state.compareAndSet(ChunkState.OPEN, ChunkState.TRIM))
        val end = chunkCount.get()
        // In-memory path: the window ends at the recording's end and holds strictly more chunks
        // than are trimmed, for example 600 chunks when trimming 100.
        if (chunkWindow.windowEnd.get() == end && chunkWindow.chunks.size() > count) {
            trimChunkEntityListByDuration(count)
        } else if (highlightIndexList.indexes.none { it >= end - count }) {
            processChunkWindow(
                chunkWindow.chunks.tailList(), fillCounter.getAndIncrement(), "",
                TrimChunkEntityListLambda(this, end, count, state, null) as suspend (Int) -> Unit
            )
        } else {
            trimChunkByDurationLambda(count)
        }
    }

    // The memory chunks are stored, then the recording is closed.
    private fun connectChunkEntityToAudioEntity() {
        scope.launch {
            (ConnectChunkEntityContinuation(this@ChunkRecordListStateManagerV2, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            state.value = ChunkState.CLOSE_WAITING
            (ConnectChunksContinuation(this@ChunkRecordListStateManagerV2, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    private fun flushDataToDb() {
        // A flush starts only at two window sizes or more and keeps the newest MAX_WINDOW_SIZE in
        // memory: a window of 600 hands over its first 300 chunks. A flush already running makes
        // later calls return at once.
        if (chunkWindow.chunks.size() < MAX_WINDOW_SIZE * 2) return
        val needFlush = Ref.BooleanRef()
        needFlush.element = isFilling.compareAndSet(false, true)
        if (!needFlush.element) return
        val records = chunkWindow.chunks.subList(0, chunkWindow.chunks.size() - MAX_WINDOW_SIZE)
        val index = fillCounter.getAndIncrement()
        scope.launch { FlushDataToDbContinuation(needFlush, this@ChunkRecordListStateManagerV2, records, index)() }
    }

    private fun position() = chunkCount.get() - dragOffset

    override fun hasPending() = !isEmpty()

    // Pads the end with copies of the last chunk.
    override fun removeChunk(position: Int) {
        if (!::lastSynthesisChunkEntity.isInitialized) return
        scope.launch {
            do state.first { it == ChunkState.OPEN } while (!state.compareAndSet(ChunkState.OPEN, ChunkState.PATCH))
            fillChunkWithSynthesisChunkEntity(position)
        }
    }

    override fun size() = chunkCount.get()

    /**
     * Resets memory, count, marks, re-recorded ranges and offset. The stored rows, audioId and
     * state are left untouched.
     */
    override fun clear() {
        chunkWindow.clear()
        setCount(0)
        highlightIndexList.indexes.clear()
        highlightIndexList.bumpVersion()
        reRecordingRanges.ranges.clear()
        dragOffset = 0
        dragOffsetFlow.value = 0
    }

    // The mark before the listen-back position (-1 if none); the position moves to it.
    override fun getFirstIndex(): Int {
        // With marks [100, 500, 800], a count of 1000 and an offset of 300, the position is 700.
        // The last mark below 699 is 500, and the offset becomes 500.
        val index = highlightIndexList.indexes.lastOrNull { it < position() - 1 } ?: return -1
        setPosition(chunkCount.get() - index)
        return index
    }

    /**
     * Same search, but with a mark at position - 1 included and without moving the position.
     */
    override fun getLastIndex(): Int = highlightIndexList.indexes.lastOrNull { it <= position() - 1 } ?: -1

    // As the memory list's: the marks go into the row, which is inserted before close(); a new recording's chunks,
    // flushed under 0 while it was recorded, move to the row's id, which close() stores the window's chunks under.
    override fun writeHighlightsJson(audio: AudioEntity, oldAudio: AudioEntity?) {
        ChunkRecordList.HighlightJsonWriter.writeHighlights(audio, oldAudio)
        audio.id = AudioEntityManagerService.instance.insertAudio(audio)
        if (audioId == 0L) {
            audioId = audio.id
            ChunkV2DataBase.instance.getChunkDao().moveItem(0L, audioId)
        }
    }

    override fun get(index: Int): ChunkEntity = chunkWindow.getRecord(index)

    // Drops the last `index` chunks that carry no mark.
    override fun removeAt(index: Int) {
        // The trim is launched and waits for OPEN, so the call returns before any chunk goes.
        scope.launch { trimChunkEntityListByDurationImpl(index) }
    }

    override fun isRecording() = false

    override fun isEmpty() = chunkCount.get() == 0

    /**
     * Each index is marked through setMarked, and the flag passed there is ignored.
     */
    override fun addAll(chunks: List<Int>) = chunks.forEach { setMarked(it, false) }

    override fun add(record: ChunkEntity) {
        // The new chunk always gets the next index, chunkCount. It is appended to memory only when
        // the window ends at that index. Otherwise, as with a count of 1000 and a window of [400,
        // 700), it is written to the database as its own batch.
        record.index = chunkCount.get()
        lastSynthesisChunkEntity = record
        val handle = ChunkCancelHandle(record)
        if (chunkWindow.windowEnd.get() == record.index) {
            chunkWindow.chunks.items.add(handle)
            chunkWindow.windowEnd.incrementAndGet()
        } else {
            scope.launch { processChunkWindow(listOf(handle), fillCounter.getAndIncrement(), "") }
        }
        setCount(record.index + 1)
        flushDataToDb()
    }

    override fun getWindowStart() = sampleRate

    override fun getWindowEnd() = position() * 80

    override fun replaceAll(chunks: List<ChunkEntity>) = retainFullChunkListImpl(chunks)

    override fun reset() = clear()

    // A chunk recorded again over the listen-back position.
    override fun set(index: Int, chunk: ChunkEntity) {
        chunk.index = index
        val ranges = reRecordingRanges.ranges
        val last = ranges.lastOrNull()
        // An index right after the last range grows that range by one. An index no range holds
        // gets a one-chunk range, inserted before the first range that starts later, so the ranges
        // stay sorted by start.
        if (last != null && last.lastIndex() + 1 == index) {
            ranges[ranges.size - 1] = ReRecordingRanges.ReRecordingRange(last.startIndex, last.count + 1)
        } else if (!reRecordingRanges.contains(index)) {
            val at = ranges.indexOfFirst { it.startIndex > index }
            ranges.add(if (at < 0) ranges.size else at, ReRecordingRanges.ReRecordingRange(index, 1))
        }
        val handle = ChunkCancelHandle(chunk)
        val start = chunkWindow.windowStart.get()
        // Inside the window the slot is replaced in memory. Outside it the chunk is written to the
        // database as its own batch.
        if (index >= start && index < chunkWindow.windowEnd.get()) {
            chunkWindow.chunks.data[chunkWindow.chunks.headOffset + index - start] = handle
        } else {
            scope.launch { processChunkWindow(listOf(handle), fillCounter.getAndIncrement(), "") }
        }
    }

    override fun getHighlightIndexes(): List<Int> = highlightIndexList.indexes.toList()

    // Goes on from the stored recording [audioId]: its last chunks are read into the window.
    override fun setRange(from: Int, to: Long) {
        // from is not used. to is taken as the stored recording's id.
        audioId = to
        experimentalSupplementRecording()
    }

    /**
     * Also launches the drag-offset handling through latestTaskScope, so each change can load a
     * new page.
     */
    override fun setPosition(position: Int) {
        dragOffset = position
        dragOffsetFlow.value = position
        onDragOffsetChanged()
    }

    override fun close() = connectChunkEntityToAudioEntity()

    override fun getState(): MutableStateFlow<Int> = dragOffsetFlow

    // Marks before and after the listen-back position, once the list is open.
    override fun getMarkCountFlow(): Flow<Pair<Int, Int>> =
        combine(MarkCountFlow(state), highlightIndexList.allHighlightIndexesFlow(), countFlow, dragOffsetFlow) { _, marks, count, offset ->
            val position = count - offset
            marks.indexes.count { it < position - 1 } to marks.indexes.count { it > position }
        }

    override fun getMarkCount() = chunkCount.get()

    /**
     * The arguments are not used: this only launches the start-of-recording work on scope.
     */
    override fun connect(finishing: RecorderState, mode: RecordMode, media: AudioSource, seconds: ForciblyPauseBean?) = onWillStartRecording()

    override fun setMarked(i: Int, b: Boolean) {
        // The flag b is ignored, and the index is always marked. A chunk inside the window also
        // gets its highlight flag set in memory.
        highlightIndexList.addIndex(i)
        val start = chunkWindow.windowStart.get()
        if (i >= start && i < chunkWindow.windowEnd.get()) chunkWindow.chunks.get(i - start).entity().highlight = true
    }

    // Chunks restored after the stored ones: the window is made of them.
    override fun removeAll(toRemove: List<CancelableChunk>) {
        val handles = LinkedList(toRemove.map { ChunkCancelHandle(it.entity()) })
        // The count becomes the last chunk's index + 1. An empty list leaves the count as it was,
        // and the window is rebuilt asynchronously.
        handles.lastOrNull()?.let { setCount(it.chunk.index + 1) }
        scope.launch { reload(handles) }
    }

    override fun release() {
    }

    // The mark after the listen-back position (-1 if none); the position moves to it.
    override fun getRange(): Int {
        // With a position of 700 and marks [100, 800], this returns 800, and the offset becomes
        // 200, so the position is 800.
        val index = highlightIndexList.indexes.firstOrNull { it > position() } ?: return -1
        setPosition(chunkCount.get() - index)
        return index
    }
}
