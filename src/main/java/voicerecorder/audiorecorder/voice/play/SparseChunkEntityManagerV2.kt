/*
 * Serves waveform chunk values and chunk marks for one audio recording, keeping only a sliding
 * window of chunk data from the chunk database in memory. An init coroutine loads the first
 * window, restoring chunks from the audio file when the database has none, then releases
 * loadSemaphore and calls onInitialized. apply and every non-forced window load wait on that
 * semaphore. Renderers call getMark or getScale per index, which may launch a background
 * loadRange; it merges reusable data from the old window with database reads and swaps in a new
 * ChunkWindow, reported through onWindowChunksLoaded. Marks live in taggedChunks, and changes to
 * them are reported through onChunkChanged.
 */
package voicerecorder.audiorecorder.voice.play

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.chunk2.ChunkV2Source as ChunkExtractor
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import app.media2.AppUtils
import app.audio.chunk.AudioEntity
import app.audio.chunk.MarkBean
import app.dispatch.ChunkRenderEntity
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase
import voicerecorder.audiorecorder.voice.util.AudioLocks
import voicerecorder.audiorecorder.voice.util.IntFloatMap
import voicerecorder.audiorecorder.voice.util.LogUtils2.logd
import voicerecorder.audiorecorder.voice.util.LogUtils2.loge

/**
 * 稀疏块实体管理器 v2
 */
class SparseChunkEntityManagerV2(
    val audio: AudioEntity,
    private val scope: CoroutineScope,
    private val onWindowChunksLoaded: (Int, Int) -> Unit,
    private val onChunkChanged: (Int) -> Unit,
    private val onInitialized: (MarkSource) -> Unit
) : MarkSource {

    /**
     * WINDOW_SIZE is the aligned block loaded when an index falls outside the window.
     * PRELOAD_THRESHOLD is both how close to the window end an index must be to trigger a preload
     * and how far past the end that preload reaches. PRELOAD_BACKWARD is how many chunks before
     * the index the preload keeps.
     */
    companion object {
        private const val WINDOW_SIZE = 600
        private const val PRELOAD_THRESHOLD = 300
        private const val PRELOAD_BACKWARD = 150

        /**
         * Zero-length window at 0; triggerLoadIfNeeded treats it as nothing loaded and starts no
         * load from it.
         */
        val EMPTY = ChunkWindow(0, IntArray(0))
    }

    /**
     * Half-open chunk interval [start, end) used by loadRange for its difference and overlap
     * pieces.
     */
    data class Range(val start: Int, val end: Int)

    /**
     * Read only by isMarked; while false every index reports unmarked there.
     */
    private var active = false

    /**
     * 记录已标记块的集合
     *
     * 存储当前音频波形中哪些块（chunk）带有标记，并可快速判断某个块索引是否已被标记。
     */
    private val taggedChunks = ConcurrentHashMap<Int, String>()
    // 初始时许可已被占用，初始化完成后才释放
    private val loadSemaphore = Semaphore(1, 1) // concurrency control

    override fun hasMarkAt(index: Int): Boolean = taggedChunks.containsKey(index)

    /**
     * Removes the mark at index and notifies onChunkChanged; when index has no mark it only logs
     * and fires no callback.
     */
    override fun setCursor(index: Int) {
        if (taggedChunks[index] == null) {
            loge(B6.A_2.p("", ""))
        } else {
            taggedChunks.remove(index)
            onChunkChanged(index)
        }
    }

    /**
     * Toggles the flag read by isMarked.
     */
    override fun setEnabled(value: Boolean) {
        active = value
    }


    /**
     * Set by apply; until then setScale ignores every call, so no mark can be added before the
     * first apply.
     */
    @Volatile
    private var ready = false

    data class ChunkRenderEntityV2(val packed: Long) {

    }

    /** 当前窗口数据 */
    @Volatile
    private var window: ChunkWindow = EMPTY
    /**
     * Total chunks for this audio, from the database count or the restored list size. While it is
     * 0, triggerLoadIfNeeded does nothing and loadRange clamps every window to length 0.
     */
    @Volatile
    private var chunkCountInDb: Int = 0

    /** 当前是否正在加载 */
    @Volatile
    private var loading = false

    /**
     * AudioLocks.obtain runs before any loading. The first loadRange(0, 300) runs while
     * chunkCountInDb is still 0, so its task clamps the end to 0 and yields an empty window. After
     * counting, the window is loaded from 0 up to at most 7500 chunks: 9000 chunks give [0, 7500),
     * 420 give [0, 420). Every load here passes force = true because this coroutine still holds
     * the only permit.
     */
    init {
        scope.launch(Dispatchers.IO) {
            AudioLocks.obtain(audio)
            loge(B6.A_2.p("", ""))
            PlayActivity.switchTabGlobal.set(true)
            try {
                // 1. 加载初始窗口
                loge(B6.A_2.p("", ""))
                loadRange(0, 300, force = true)
                chunkCountInDb = ChunkV2DataBase.chunkDao().countByParent(audio.id)
                // No stored chunks: with a path and file name the chunks are rebuilt from the file
                // and the count comes from the returned list; otherwise the count stays 0 and the
                // load below yields an empty window.
                if (chunkCountInDb == 0) {
                    if (audio.path.isNotEmpty() && audio.fileName.isNotEmpty()) {
                        loge(B6.A_2.p("", ""))
                        val list = ChunkExtractor.restoreChunks(audio, ChunkExtractor.Mode.V2, B6.A_2.p("", ""), null)
                        chunkCountInDb = list.size
                        // Reset so the following loadRange finds no overlap and reads everything
                        // from the database.
                        window = EMPTY
                        val count = if (chunkCountInDb <= 7500) chunkCountInDb else 7500

                        loadRange(0, count, force = true)
                    } else {
                        val count =
                            if (chunkCountInDb <= 7500) chunkCountInDb else 7500
                        loadRange(0, count, force = true)
                    }
                } else {
                    val count = if (chunkCountInDb <= 7500) chunkCountInDb else 7500

                    loadRange(0, count, force = true)
                }
                // Frees the initial permit, letting apply and non-forced loads proceed.
                loadSemaphore.release()
                onInitialized.invoke(this@SparseChunkEntityManagerV2)
                loge(
                    "SparseChunkEntityManagerV2 query window chunks end" +
                        " windowSize=${window.indices.size}" +
                        " duration=${audio.duration}" +
                        " chunkCountInDb=$chunkCountInDb"
                )
            } catch (e: Throwable) {
                // On failure the permit is still released if still held, and onInitialized still
                // fires, so callers waiting on either are not left blocked.
                if (loadSemaphore.availablePermits == 0)  loadSemaphore.release()
                onInitialized.invoke(this@SparseChunkEntityManagerV2)
                loge("SparseChunkEntityManagerV2 init failed $e")
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        }
    }

    /**
     * Adds an empty-description mark if none exists, keeping any existing description, and
     * notifies onChunkChanged even when the mark was already there.
     */
    override fun setScale(index: Int) {
        if (!ready) return

        if (taggedChunks[index] == null) {
            taggedChunks[index] = ""
        }
        onChunkChanged.invoke(index)
    }

    /**
     * triggerLoadIfNeeded runs here and again inside getScale; the loading flag keeps the second
     * call from launching another load.
     */
    override fun getMark(index: Int): ChunkRenderEntity {
        triggerLoadIfNeeded(index)

        val scale = getScale(index)
        val highlight = hasMarkAt(index)
        return ChunkRenderEntity(
            index,
            scale,
            highlight
        )
    }

    /**
     * Reports the smaller of the chunk count and the block count derived from the duration, e.g.
     * 7600 chunks against 7550 blocks gives 7550.
     */
    override fun getCount(): Int {
        val count = chunkCountInDb
        val wholeSize = AppUtils.countBlocks(audio.duration)
        return if (count > wholeSize) wholeSize else count
    }

    /**
     * Judged by scale, not by taggedChunks: an index counts when its scale is at or below the
     * silence threshold. Indices outside the window get 10.0f from getScale.
     */
    override fun isMarked(index: Int): Boolean {
        if (!active) {
            return false
        }
        return getScale(index) <= preloadThreshold.value
    }

    /**
     * Rejects an index that is already tagged or whose whole second (index * 80 / 1000, integer
     * division) equals that of its nearest tagged neighbour on either side. Example: tags {10,
     * 30}, index 25 is second 2; binarySearch gives -2, insertPos 2, and sorted[1] = 30 is also
     * second 2, so it returns false.
     */
    override fun isValidMark(index: Int): Boolean {
        val sorted = taggedChunks.keys.sorted()
        val insertionPoint = sorted.binarySearch(index)
        // 转换为秒
        val iTs = index * 80 / 1000

        // 通过二分查找定位插入点，检查相邻元素以判断该时间戳（秒）是否已存在
        return if (insertionPoint >= 0) {
            // 核心索引已存在
            false
        } else {
            // 不存在，取插入点处及其前一个元素
            val insertPos = -insertionPoint
            var isValid = true

            // 检查插入点处及其前一个元素
            for (offset in 1..2) {
                // For a miss binarySearch returns -p - 1, so insertPos is p + 1 and the two checks
                // land on p, the next larger tag, and p - 1, the next smaller.
                val checkPos = insertPos - offset
                if (checkPos >= 0 && checkPos < sorted.size) {
                    val checkEntry = sorted[checkPos]
                    val checkTs = checkEntry * 80 / 1000
                    if (checkTs == iTs) {
                        isValid = false
                        break
                    }
                }
            }
            isValid
        }
    }


    override fun getMarkIndexes(): IntArray {
        return intArrayOf()
    }

    /**
     * Waits for the init permit, then replaces all marks. Each mark time divided by 80 gives a
     * chunk index; an index equal to chunkCountInDb, one past the last chunk, moves to the last
     * chunk, e.g. time 8000 with 100 chunks gives 100 and becomes 99. Each placed mark fires
     * onChunkChanged.
     */
    override suspend fun apply(marks: ArrayList<MarkBean>) {
        loadSemaphore.acquire()
        try {
            taggedChunks.clear()
            ready = true
            marks.forEach { md ->
                val index = md.time / 80
                val newIndex = if (index == chunkCountInDb) {
                    loge("SparseChunkEntityManagerV2 updateTaggedChunkList index == chunkCountInDb")
                    if (index - 1 < 0) 0 else index - 1
                } else {
                    index
                }
                taggedChunks[newIndex] = md.desc
                onChunkChanged.invoke(newIndex)
            }
        } finally {
            loadSemaphore.release()
        }
    }

    /**
     * Caches scales by chunk value so calculateScale runs once per value.
     */
    private val waveformCache by lazy { IntFloatMap() }

    /**
     * Silence threshold computed once from the sample rate, used by isMarked.
     */
    private val preloadThreshold = lazy { AppUtils.silenceThreshold(audio.sampleRate) }

    /**
     * Maps the global index into the current window and returns 10.0f outside it. The stored
     * window value is both the cache key and the input to calculateScale; a cached value of 0 or
     * less counts as absent and is recomputed.
     */
    override fun getScale(index: Int): Float {
        triggerLoadIfNeeded(index)
        // Read once so start and indices come from the same window even if a load swaps it
        // meanwhile.
        val w = window
        val localIndex = index - w.start

        // 快速从 window 的 IntArray 查找
        val globalIndex = w.indices.getOrElse(localIndex) { -1 }
        if (globalIndex == -1) return 10.0f

        val cachedValue = waveformCache.get(globalIndex)
        if (cachedValue > 0f) return cachedValue

        val newScale = AppUtils.calculateScale(globalIndex, audio.sampleRate)
        waveformCache.put(newScale, globalIndex)
        return newScale
    }

    // ------------------ v2 加载逻辑 ------------------

    /** 当前加载的窗口稀疏数据 */
    class ChunkWindow(val start: Int, val indices: IntArray)


    /** * loadRange 加载指定块区间的数据到内存窗口 */
    private suspend fun loadRange(start: Int, end: Int, force: Boolean) {
        /**
         * Builds the window for [start, end) and swaps it in with one assignment. It returns
         * early, with no callback, on negative bounds, an empty range or an exact match with the
         * current window. The request is split against the old window into pieces read from the
         * DAO and one overlap copied from the old indices: old [0, 600) and request [200, 900)
         * give diff [600, 900) and overlap [200, 600). loading and the global switch flag stay set
         * for the whole call and are cleared in finally.
         */
        try {
            loading = true
            PlayActivity.switchTabGlobal.set(true)
            if (start < 0 || end < 0) return
            val safeStart = start
            val safeEnd = end

            if (safeStart >= safeEnd) return

            val window = window
            val windowStart = window.start
            val windowEnd = window.start + window.indices.size


            // 与当前窗口完全相同则无需加载
            if (safeStart == windowStart && safeEnd == windowEnd) return
            val range = Range(safeStart, safeEnd)
            val startT = System.currentTimeMillis()
            // No overlap: the whole request is read from the database.
            val (diff, intersection) = if (range.end <= windowStart || range.start >= windowEnd) {
                // 没有重叠
                Pair(listOf(range), null)
            } else {
                val diffReal = ArrayList<Range>(2)
                if (range.start < windowStart) {
                    diffReal.add(Range(range.start, windowStart))
                }

                val intersStart = maxOf(range.start, windowStart)
                val intersEnd = minOf(range.end, windowEnd)
                var intReal: Range? = null
                if (intersEnd > intersStart) {
                    intReal = Range(intersStart, intersEnd)
                }

                if (range.end > windowEnd) {
                    diffReal.add(Range(windowEnd, range.end))
                }

                Pair(
                    diffReal,
                    intReal
                )
            }
            val endT = System.currentTimeMillis()
            loge("[SparseChunkEntityManagerV2] subtractAndIntersectRanges finished. Time taken: ${endT - startT}")

            // The new window end is clamped to chunkCountInDb, so a preload past the last chunk
            // gives a shorter window: request [200, 900) with 750 chunks gives indices for [200,
            // 750). Database values outside the clamp are dropped by the bounds checks.
            val task: () -> Unit = {
                val newStart = safeStart.coerceAtLeast(0)
                val newEnd = safeEnd.coerceAtMost(chunkCountInDb)

                // 差集区间需要从数据库加载，交集区间可复用旧窗口的数据
                val (reuseRanges, reuseIntersectionRange: Range?) = diff to intersection


                val newWindowIndices = IntArray(newEnd - newStart)

                // 与旧窗口重叠时，复用旧窗口中对应区间的数据
                reuseIntersectionRange?.let { overlap ->
                    loge("SparseChunkEntityManagerV2 loadRange found overlap with previous chunks window overlap start index=${overlap.start}, end index=${overlap.end} newStart=$newStart oldStart=${window.start}")
                    // With an overlap, the diff pieces are read from the DAO and the overlap is
                    // copied from the old window starting at offset overlap.start - window.start.
                    // An exception is logged and reported, and any unfilled slots stay 0.
                    try {
                        diff.forEach { reuse ->
                            val dbChunks =
                                ChunkV2DataBase.chunkDao().getChunks(
                                    audio.id,
                                    reuse.start,
                                    reuse.end
                                )
                            // Values are placed on the basis that the i-th normalized value
                            // belongs to chunk reuse.start + i.
                            val normalized = ChunkNormalizer.normalize(dbChunks)
                            normalized.forEachIndexed { i, chunk ->
                                val absIdx = reuse.start + i
                                if (absIdx >= newStart && absIdx < newEnd) {
                                    newWindowIndices[absIdx - newStart] = chunk
                                }
                            }
                        }

                        val lowerHalf  = overlap.start - window.start
                        val overlapChunks = window.indices.sliceArray(lowerHalf until (lowerHalf + (overlap.end - overlap.start)))
                        overlapChunks.forEachIndexed { i, chunk ->
                            val absIdx = overlap.start + i
                            if (absIdx >= newStart && absIdx < newEnd) {
                                newWindowIndices[absIdx - newStart] = chunk
                            }
                        }
                    } catch (e: Exception) {
                        loge("SparseChunkEntityManagerV2 loadRange error after overlap processing: $e")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }


                // 新窗口中与旧窗口不重叠的部分，直接从数据库读取
                val startT = System.currentTimeMillis()
                reuseRanges.forEach { reuse ->
                    val dbChunks = ChunkV2DataBase.chunkDao().getChunks(audio.id, reuse.start, reuse.end)
                    val normalized = ChunkNormalizer.normalize(dbChunks)
                    normalized.forEachIndexed { i, chunk ->
                        val absIdx = reuse.start + i
                        if (absIdx >= newStart && absIdx < newEnd) {
                            newWindowIndices[absIdx - newStart] = chunk
                        }
                    }
                }
                val endT = System.currentTimeMillis()
                loge("[SparseChunkEntityManagerV2] toDISKREUSE finished. Time taken: ${endT - startT} ms")

                // 一次性赋值 new window
                this@SparseChunkEntityManagerV2.window = ChunkWindow(newStart, newWindowIndices)
            }
            // Non-forced loads hold the permit while building the window, so they wait for init
            // and for apply. Init uses force because it still holds the permit itself.
            if (!force) {
                loadSemaphore.acquire()
                try {
                    task()
                } finally {
                    loadSemaphore.release()
                }
            } else {
                task()
            }

            // Reports the range actually loaded, which can be shorter than requested after
            // clamping.
            val currentWindow = this.window
            onWindowChunksLoaded.invoke(currentWindow.start, currentWindow.start + currentWindow.indices.size)
        } finally {
            loading = false
            PlayActivity.switchTabGlobal.set(false)
        }

    }


    /**
     * Called on every getMark and getScale; it starts at most one background load and never waits.
     * It skips while the count is 0, while the window is empty, while a load runs, or while no
     * permit is free.
     */
    private fun triggerLoadIfNeeded(index: Int) {
        // 数据尚未从数据库加载完成，此时无法进行窗口加载，直接返回
        if (chunkCountInDb == 0) {
            return
        }
        val w = window
        val windowEnd = w.start + w.indices.size

        // 如果窗口大小为 0，说明还没有加载任何数据，直接返回，避免无效的加载操作。
        if (w.start == windowEnd) return
        // 正在加载中，避免并发加载重复的数据
        if (loading) return

        val inRange = index in w.start until windowEnd
        // True when fewer than 300 chunks remain before the window end and more chunks exist
        // beyond it.
        val nearEnd = windowEnd - index < PRELOAD_THRESHOLD && windowEnd < chunkCountInDb

        // 当前信号数量小于等于 0，直接返回
        if (loadSemaphore.availablePermits <= 0) {
            return
        }

        // 计算当前索引属于第几个窗口（以 WINDOW_SIZE 为基准）
        val windowIndex = index / WINDOW_SIZE
        // An index outside the window jumps to its aligned 600-chunk block, e.g. index 1250 gives
        // windowIndex 2 and loads [1200, 1800).
        if (!inRange) {
            // 请求的索引不在当前窗口内，加载该索引所在的整块窗口
            logd("SparseChunkEntityManagerV2 getChunkEntity outOfRange before index=$index, window=[${w.start},$windowEnd)")
            // Set before launching so later calls return at the loading check before the coroutine
            // has started.
            loading = true
            scope.launch(Dispatchers.IO) {
                loadRange(windowIndex * WINDOW_SIZE, (windowIndex + 1) * WINDOW_SIZE, force = false)
                val w2 = window
                val afterWindowEnd = w2.start + w2.indices.size
                logd("SparseChunkEntityManagerV2 getChunkEntity outOfRange scroll after index=$index, window=[${w2.start},$afterWindowEnd)")
            }
        } else if (nearEnd) {
            // 当前块接近窗口末尾，提前预加载：从当前索引前 PRELOAD_BACKWARD(150) 块加载到窗口末尾后 PRELOAD_THRESHOLD(300) 块
            val start = (index - PRELOAD_BACKWARD).coerceAtLeast(0)
            // Keeps 150 chunks behind the index and reaches 300 past the window end: window [0,
            // 600) and index 350 leave 250 chunks, so [200, 900) is loaded.
            val end = windowEnd + PRELOAD_THRESHOLD
            loading = true
            logd("SparseChunkEntityManagerV2 getChunkEntity preload before index=$index, window=[${w.start},$windowEnd)")
            scope.launch(Dispatchers.IO) {
                loadRange(start, end, force = false)
                val w2 = window
                val afterWindowEnd = w2.start + w2.indices.size
                logd("SparseChunkEntityManagerV2 getChunkEntity preload after index=$index, window=[${w2.start},$afterWindowEnd)")
            }
        }
    }
}
