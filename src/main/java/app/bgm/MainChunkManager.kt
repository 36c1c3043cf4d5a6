/*
 * Loads per-chunk levels for a saved audio entry from the chunk database on the IO dispatcher,
 * starting at construction through MainChunkLoadLambda. Those levels are served as scales,
 * together with text labels keyed by chunk index. The labels live in a concurrent map.
 * getMarkIndexes caches that map's key array, and each change to the labels clears the cache.
 * Scales come from the raw level and the entry's sample rate, memoized per level.
 */
package app.bgm

import app.audio.chunk.AudioEntity
import app.audio.chunk.MarkBean
import app.chunk2.ChunkV2Source
import app.dispatch.ChunkRenderEntity
import app.tasks.LazyProvider
import app.media2.AppUtils
import coroutines.context.CoroutineContextHolder
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playlist.search.LambdaDispatcher
import voicerecorder.audiorecorder.voice.play.MarkSource
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase
import voicerecorder.audiorecorder.voice.util.IntFloatMap
import voicerecorder.audiorecorder.voice.util.LogUtils2

/**
 * Chunk manager for the main track on the BGM page.
 *
 * Loads amplitude levels from the chunk_v2 database and keeps a label per
 * marked chunk.
 */
class MainChunkManager internal constructor(
    val audio: AudioEntity,
    context: CoroutineContextHolder,
    @JvmField internal val rangeSource: LambdaDispatcher
    ):MarkSource {
    @Volatile private var chunkCount = 0
    @Volatile private var levels: IntArray = EMPTY_INTS
    /**
     * Null means the index array must be rebuilt from labels.
     */
    @Volatile private var cachedIndexes: IntArray? = null
    private val labels = ConcurrentHashMap<Int, String>()
    private val levelCache: Lazy<IntFloatMap> = lazy(
        LazyProvider(21)
    )
    init {
        context.launch(
            Dispatchers.IO,
            block = MainChunkLoadLambda(this, null) as suspend CoroutineScope.() -> Unit
        )
    }
    @JvmName("restoreChunks")
    internal fun restoreChunks() {
        val dao = ChunkV2DataBase.instance.getChunkDao()
        var total = dao.countByParent(audio.id)
        // Same rebuild as the BGM track, but without progress reporting.
        if (total == 0 && audio.path.isNotEmpty() && audio.getFileName().isNotEmpty()) {
            LogUtils2.log("BgmPageMainChunkManager restore audio chunks for ${audio.getFileName()}")
            total = ChunkV2Source.restoreChunks(
                audio,
                ChunkV2Source.Mode.V2,
                "",
                null
            ).size
        }
        if (total == 0) {
            LogUtils2.log("BgmPageMainChunkManager loaded 0 chunks for audioId=${audio.id}")
            return
        }
        val rows = dao.queryPage(0, total, audio.id)
        val values = IntArray(total)
        for (bean in rows) {
            val packed = bean.packed
            // The high 32 bits give the chunk index and the low 32 bits give the level.
            // Out-of-range indices are skipped, and unfilled slots stay 0.
            val index = (packed ushr 32).toInt()
            if (index in 0..<total) values[index] = packed.toInt()
        }
        levels = values
        chunkCount = total
        LogUtils2.log("BgmPageMainChunkManager loaded $total chunks for audioId=${audio.id}")
    }
    override fun getCount(): Int {
        return chunkCount
    }
    override fun getScale(index: Int): Float {
        val arr = levels
        // Out-of-range indices, including every index before loading ends, get a fixed scale of 10
        // rather than 0.
        if (index !in arr.indices) return 10f
        val v = arr[index]
        var result = levelCache.value[v]
        if (result > 0f) return result
        // Results of 0 or below are not treated as cached, so they are recomputed on each call.
        result = AppUtils.calculateScale(v, audio.sampleRate)
        levelCache.value.put(result, v)
        return result
    }
    override fun getMark(index: Int): ChunkRenderEntity {
        return ChunkRenderEntity (index, getScale(index), hasMarkAt(index))
    }
    override suspend fun apply(markers: ArrayList<MarkBean>) {
        labels.clear()
        for (m in markers) {
            // Each chunk covers 80 time units, so time 400 maps to chunk 8. A marker landing
            // exactly at chunkCount moves back one: with 50 chunks, time 4000 gives 50, which
            // becomes 49. With 0 chunks the key stays 0. A later marker on the same chunk
            // overwrites the earlier label.
            var key = m.time / 80
            if (key == chunkCount && --key < 0) key = 0
            labels[Integer.valueOf(key)] = m.desc
        }
        cachedIndexes = null
    }
    override fun setEnabled(enabled: Boolean) {
        // No-op.
    }
    override fun setCursor(index: Int) {
        // The index cache is cleared only when a label was actually removed.
        if (labels.remove(index) != null) cachedIndexes = null
    }
    override fun isValidMark(index: Int): Boolean =  MarkSource.MarkValidator.validateMark(
            this,
            index
        )
    override fun getMarkIndexes(): IntArray {
        var idx = cachedIndexes
        if (idx != null) return idx
        // Keys come in map iteration order and are not sorted.
        idx = labels.keys.toList().toIntArray()
        cachedIndexes = idx
        return idx
    }
    override fun hasMarkAt(index: Int): Boolean {
        return labels.containsKey(index)
    }
    override fun setScale(index: Int) {
        // Adds an empty label only where none exists, so an existing label text is kept.
        if (labels[index] == null) {
            labels[index] = ""
            cachedIndexes = null
        }
    }
    /**
     * Always false. Marked chunks are reported through hasMarkAt instead.
     */
    override fun isMarked(index: Int): Boolean {
        return false
    }
    companion object {
        private val EMPTY_INTS = IntArray(0)
    }
}
