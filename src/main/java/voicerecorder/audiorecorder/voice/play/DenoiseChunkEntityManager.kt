/*
 * Serves per-chunk render entities for one recording's waveform: it loads them from the chunk
 * database in windows of indexes and tracks which chunks carry mark descriptions. Construction
 * starts an IO coroutine. It loads the first 300 chunks, reads the stored chunk count (getSize
 * when denoiseEnabled, otherwise count), loads up to 7500 chunks, then releases the semaphore and
 * calls onLoadFinished. Until that release, apply and asynchronous window loads wait. getMark
 * serves cached entities and starts a background window load when the index is outside the window
 * or near its end; apply and setScale highlight and tag chunks and report each through
 * onChunkChanged.
 */
package voicerecorder.audiorecorder.voice.play

import app.audio.chunk.AudioEntity
import app.audio.chunk.MarkBean
import app.dispatch.ChunkLoadTask
import app.dispatch.ChunkRenderEntity
import app.media2.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase
import voicerecorder.audiorecorder.voice.util.LogUtils
import java.util.concurrent.ConcurrentHashMap

class DenoiseChunkEntityManager(
    val recording: AudioEntity,
    private val scope: CoroutineScope,
    private val onWindowLoaded: (start: Int, end: Int) -> Unit,
    private val onChunkChanged: (Int) -> Unit,
    private val onLoadFinished: (MarkSource) -> Unit,
    /**
     * 是否使用降噪内容
     */
    val denoiseEnabled: Boolean
) : MarkSource {

    @Volatile
    private var ready = false

    /**
     * Maps a chunk index to its mark description; setScale stores an empty string when it
     * highlights a chunk that has no description yet.
     */
    private val taggedChunkList: ConcurrentHashMap<Int, String> = ConcurrentHashMap()//只存储了index

    @Volatile
    private var startIndex = 0
    @Volatile
    private var endIndex = 0

    private val chunkEntityList = ConcurrentHashMap<Int, ChunkRenderEntity>()
    val chunkCache = lazy { ScaleCache() }
    val tags get() = taggedChunkList
    val chunkEntities get() = chunkEntityList
    var windowStart: Int get() = startIndex; set(v) { startIndex = v }
    var windowEnd: Int get() = endIndex; set(v) { endIndex = v }

    /**
     * Maps an amplitude to a scale and returns 0f for amplitudes never stored.
     */
    class ScaleCache { private val m = ConcurrentHashMap<Int, Float>(); fun get(amp: Int) = m[amp] ?: 0f; fun put(scale: Float, amp: Int) { m[amp] = scale } }

    /**
     * Stays 0 until the init coroutine reads the stored count, and getMark returns placeholder
     * entities while it is 0.
     */
    private var chunkCountInDb = 0

    // 初始化加载完成后才释放许可
    private val mutex = Semaphore(1, 1)

    init {
        // 分块加载
        scope.launch(Dispatchers.IO) {
            LogUtils.log(B6.A_2.p("", ""))
            try {
                LogUtils.log(B6.A_2.p("", ""))
                loadWindow(startIndex = 0, endIndex = 300, sync = true)

                // The count is read after the first 300-chunk window so that early getMark calls
                // can already be answered from that window.
                chunkCountInDb= if(denoiseEnabled){
                    ChunkV2DataBase.instance.chunkDao.getSize()
                }else{
                    ChunkV2DataBase.instance.chunkDao.count()
                }

                //如果 chunkCountInDb 大于 7500，则取 7500， 否则取 chunkCountInDb
                val chunkCountInDbTemp = if (chunkCountInDb > 7500) 7500 else chunkCountInDb

                // If the stored count is 0, this call loads nothing, because loadWindow requires
                // start < end.
                loadWindow(startIndex = 0, endIndex = chunkCountInDbTemp, sync = true)
                mutex.release()
                onLoadFinished.invoke(this@DenoiseChunkEntityManager)

                LogUtils.log("DenoiseChunkEntityManager query window chunks end chunkEntityList.size= ${chunkEntityList.size} duration = ${recording.duration} chunkCountInDb = $chunkCountInDb")
            } catch (e: Throwable) {
                mutex.release()
                onLoadFinished.invoke(this@DenoiseChunkEntityManager)
                LogUtils.log("DenoiseChunkEntityManager init failed $e")
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        }
    }

    override fun hasMarkAt(i: Int): Boolean {
        // Goes through getMark, so asking may also start a window load.
        return getMark(i).highlight
    }

    override fun setEnabled(z: Boolean) {
    }

    /**
     * Waits for the initial load, then clears every cached highlight, turns on setScale and
     * highlights each mark's chunk. Existing tags are left in place and overwritten per mark.
     */
    override suspend fun apply(s: ArrayList<MarkBean>) {
        mutex.acquire()
        try {
            // Rebuilds the map with unhighlighted copies rather than changing the entries in
            // place.
            val entrys = chunkEntityList.mapValues { chunk -> chunk.value.withHighlight(false) }
            chunkEntityList.clear()
            chunkEntityList.putAll(entrys)
            ready = true
            s.forEach {
                // Mark time 4000 gives index 50; isValidMark maps an index back to seconds as
                // index*80/1000.
                var index = it.time / 80
                if (index == chunkCountInDb) {
                    //说明时间到最后了，从而计算的index也会到写入到数据库的整个的数量
                    LogUtils.log("DenoiseChunkEntityManager updateTaggedChunkList index == chunkCountInDb")
                    // A mark at the very end would point one past the last stored chunk, so it
                    // moves back one index, never below 0.
                    index = if (--index < 0) 0 else index //这是为了防止index出去越界

                }
                setScale(index)
                // Replaces the empty tag that setScale may have just added with the mark's
                // description.
                taggedChunkList[index] = it.desc
            }
        } finally {
            mutex.release()
        }
    }

    override fun setCursor(i: Int) {
        // Clears the highlight but calls onChunkChanged only when a tag was actually removed.
        chunkEntityList[i] = getMark(i).withHighlight(false)
        val remove = taggedChunkList[i]
        if (remove != null) {
            taggedChunkList.remove(i)
            onChunkChanged(i)
        }else{
            LogUtils.log(B6.A_2.p("", ""))
        }

    }

    @Volatile
    private var loading = false
    override fun setScale(i: Int) {
        if (ready == false) {
            return
        }

        val chunk = getMark(i).withHighlight(true)
        chunkEntityList[i] = chunk
        val remove = taggedChunkList[i]
        if (remove == null) {
            // Keeps an existing description and adds an empty tag only for a new one.
            taggedChunkList[i] = ""
        }
        onChunkChanged(i)
    }

    override fun getScale(i: Int): Float {
        return getMark(i).height
    }

    override fun getMark(i: Int): ChunkRenderEntity {
        val desc = taggedChunkList[i]
        if (chunkCountInDb == 0) {
            //说明数据还没有加载完成
            val chunkEntity = ChunkRenderEntity(i, 10f, desc != null)
            chunkEntityList[i] = chunkEntity
            return chunkEntity
        }

        // Windows for out-of-range jumps are aligned to 600 chunks: index 1450 gives window 2, so
        // 1200..1800 is loaded.
        val windowIndex = i / 600

        val needLoad =
            startIndex != endIndex && !loading && mutex.availablePermits > 0

        if (needLoad) {
            val inRange = i >= startIndex && i < endIndex

            // Preloads when fewer than 300 chunks remain before the window end and the database
            // holds more.
            val shouldPreload = (endIndex - i) < 300 && endIndex < chunkCountInDb
            if (!inRange) {
                LogUtils.logInfo("DenoiseChunkEntityManager getChunkEntity outOfRange before index = $i, startWindowIndex = $startIndex, endWindowIndex = $endIndex")
                //异步加载数据
                loading = true
                scope.launch(Dispatchers.IO) {
                    loadWindow(windowIndex * 600, (windowIndex + 1) * 600)
                    LogUtils.logInfo("DenoiseChunkEntityManager getChunkEntity outOfRange scroll after index = $i, startWindowIndex = $startIndex, endWindowIndex = $endIndex")
                }

            } else if (shouldPreload) {
                // With the window at 0..7500, index 7300 and 9000 stored chunks, this loads
                // 7150..7800.
                var start = i - 150
                if (start < 0) start = 0
                val end = endIndex + 300
                loading = true
                LogUtils.logInfo("DenoiseChunkEntityManager getChunkEntity preload before index = $i, startWindowIndex = $startIndex, endWindowIndex = $endIndex")
                scope.launch(Dispatchers.IO) {
                    loadWindow(start, end)
                    LogUtils.logInfo("DenoiseChunkEntityManager getChunkEntity preload after index = $i, startWindowIndex = $startIndex, endWindowIndex = $endIndex")
                }
            }
        }
        // Falls back to a placeholder of height 10 whose highlight reflects whether the index is
        // tagged.
        return chunkEntityList[i] ?: ChunkRenderEntity(i, 10f, desc != null)
    }

    override fun getCount(): Int {
        val captureCount =
            AppUtils.countBlocks(recording.duration)
        // Returns the smaller of the stored chunk count and the block count that AppUtils derives
        // from the recording duration.
        return if (chunkCountInDb > captureCount) captureCount else chunkCountInDb

    }

    override fun isMarked(i: Int): Boolean {
        return false
    }

    override fun getMarkIndexes(): IntArray {
        return intArrayOf()
    }

    /**
     * Binary-searches the tagged chunk indexes; the mark is invalid if that exact index is tagged
     * or if a neighbouring tagged index falls in the same whole second.
     */
    override fun isValidMark(seconds: Int): Boolean {

        val timeKeys = taggedChunkList.keys.sorted()

        val index = timeKeys.binarySearch(seconds)

        val second = seconds * 80 / 1000

        if (index >= 0) {
            return false
        }

        // With keys [50, 100] and argument 55, the insertion point is 1; key 100 is second 8,
        // while key 50 is second 4, the same as 55, so the result is false.
        var insertionPoint = -index - 1

        if (insertionPoint < timeKeys.size && (timeKeys[insertionPoint] * 80 / 1000) == second) {
            return false
        }
        // 向前查找
        if (insertionPoint >= 1) {
            insertionPoint = insertionPoint - 1
            if ((timeKeys[insertionPoint] * 80 / 1000) == second) {
                return false
            }
        }
        return true
    }

    private suspend fun loadWindow(startIndex: Int, endIndex: Int, sync: Boolean = false) {
        try {
            loading = true
            if (startIndex >= 0 && endIndex >= 0 && startIndex < endIndex) {
                // Asking for the window already loaded does nothing, but the finally block still
                // clears loading.
                if (startIndex == this.startIndex && endIndex == this.endIndex) return
                val range = Range(startIndex, endIndex)
                val startTime = System.currentTimeMillis()
                // Splits the request into the parts outside the current window and the part that
                // overlaps it.
                val chunksToLoad = obtainNeededChunks(range)
                val endTime = System.currentTimeMillis()
                LogUtils.log("[SparseChunkEntityManagerV2] subtractAndIntersectRanges finished. Time taken: ${endTime - startTime}")
                val chunkLoadTask = ChunkLoadTask(chunksToLoad.first, this@DenoiseChunkEntityManager, chunksToLoad.second, 0)
                // Init calls with sync because it already owns the only permit; other loads take
                // the permit so they cannot overlap with apply or with each other.
                if (sync == false) {
                    mutex.acquire()
                    try {
                        chunkLoadTask.invoke()
                    }finally {
                        mutex.release()
                    }
                } else {
                    chunkLoadTask.invoke()
                }

                // Reports the window fields as they stand after the task rather than the requested
                // bounds.
                onWindowLoaded(this.startIndex, this.endIndex)
            }

        } finally {
            loading = false
        }
    }

    /**
     * 计算出相对于已有素材需要新加载的区间范围。
     * 返回需要加载的区域和重叠的范围。
     */
    private fun obtainNeededChunks(
        requestRange: Range
    ): Pair<List<Range>, Range?> {

        val rangesToLoad = mutableListOf<Range>()
        var rangeToMerge: Range? = null
        val loadedStart = this.startIndex
        val loadedEnd = this.endIndex

        // Ranges touch only if they overlap; with the loaded window 100..400 and a request of
        // 50..700, [50,100) and [400,700) are loaded and [100,400) is the overlap.
        if(!(requestRange.end <= loadedStart || requestRange.start >= loadedEnd) ){
            if (requestRange.start < loadedStart) {
                rangesToLoad.add(Range(requestRange.start, loadedStart))
            }

            val overlapStart = maxOf(requestRange.start, loadedStart)
            val overlapEnd = minOf(requestRange.end, loadedEnd)
            if (overlapStart < overlapEnd) {
                rangeToMerge = Range(overlapStart, overlapEnd)
            }

            if (requestRange.end > loadedEnd) {
                rangesToLoad.add(Range(loadedEnd, requestRange.end))
            }
        } else {
            // A request disjoint from the window, or any request while the window is empty, is
            // loaded whole.
            rangesToLoad.add(requestRange)
        }

        return Pair(rangesToLoad, rangeToMerge)
    }

    data class Range(val start: Int, val end: Int)
}

/**
 * Callers store the returned entity back into the map instead of changing the existing one.
 */
private fun ChunkRenderEntity.withHighlight(z: Boolean) = ChunkRenderEntity.copyWithHighlight(this, z)
