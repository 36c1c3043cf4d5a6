/*
 * Loads per-chunk amplitude levels for one audio entry on the IO dispatcher as soon as an instance
 * is built, then serves them as normalized scales through the MarkSource interface. A non-negative
 * id reads rows from the chunk database and rebuilds them when none exist. Any other id reads
 * AmplitudeCache, keyed on the file. Each path stores levels, chunkCount and peakLevel in volatile
 * fields for the render side. All mark methods do nothing or report no marks.
 */
package app.bgm

import app.audio.chunk.AudioEntity
import app.audio.chunk.MarkBean
import app.callbacks2.ActionReducer
import app.chunk2.ChunkV2Source
import app.coroutines.DefaultCallback
import app.dispatch.ChunkRenderEntity
import app.dispatch.DispatchFunction13
import app.tasks.LazyProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import coroutines.context.CoroutineContextHolder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import voicerecorder.audiorecorder.voice.play.MarkSource
import voicerecorder.audiorecorder.voice.room.ChunkV2DataBase
import voicerecorder.audiorecorder.voice.util.ChunkSizer
import voicerecorder.audiorecorder.voice.util.IntFloatMap
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * Chunk manager for the BGM track on the BGM page.
 *
 * Loads amplitude levels from the chunk_v2 database for saved audio, or
 * through [AmplitudeCache] for a file on disk. It carries no marks.
 *
 * [onRangeLoaded] is called with the loaded range and [onFinished] once
 * loading has ended.
 */
class BgmChunkManager internal constructor(
    val audio: AudioEntity,
    context: CoroutineContextHolder,
    private val onRangeLoaded: DefaultCallback,
    private val onProgress: ActionReducer?,
    private val onFinished: (MarkSource) -> Unit
    ):MarkSource {
    @Volatile private var chunkCount = 0
    @Volatile private var levels: IntArray = EMPTY_INTS
    @Volatile private var peakLevel = 0
    /**
     * Memoizes the scale for each raw level. getScale treats a stored value of 0 or below as a
     * miss.
     */
    private val levelCache: Lazy<IntFloatMap> = lazy(LazyProvider(21))
    @JvmField internal val progressListener = onProgress
    @JvmField
    @Volatile internal var progressReported = false
    init {
        context.launch(
            Dispatchers.IO
        ) {
            try {
                // Failures are logged and recorded but not rethrown, so the callbacks below still
                // run.
                if (audio.id >= 0) restoreChunks() else loadChunkData()
            } catch (err: Throwable) {
                LogUtils2.log("BgmPageBgmChunkManager load failed: $err")
                FirebaseCrashlytics.getInstance().recordException(err)
            }
            // onRangeLoaded runs only when chunks were loaded. onFinished runs every time, even
            // after a failure or an empty load.
            if (chunkCount > 0) {
                onRangeLoaded(0, chunkCount)
            }
            onFinished(this@BgmChunkManager)
        }
    }
    private fun restoreChunks() {
        val dao = ChunkV2DataBase.instance.getChunkDao()
        var total = dao.countByParent(audio.id)
        // Rebuilds the rows only when none exist and the entry has both a path and a file name.
        if (total == 0 && audio.path.isNotEmpty() && audio.getFileName().isNotEmpty()) {
            LogUtils2.log("BgmPageBgmChunkManager restore audio chunks for ${audio.getFileName()}")
            // Rebuild progress is forwarded only when an onProgress listener was given.
            val forwarder = onProgress?.let { DispatchFunction13(it, 15) as (Float) -> Unit }
            total = ChunkV2Source.restoreChunks(
                audio,
                ChunkV2Source.Mode.V2,
                "",
                forwarder
            ).size
            // The closing progress of 1 is sent only when the rebuild produced chunks.
            if (total > 0) onProgress?.invoke(1f)
        }
        if (total == 0) {
            LogUtils2.log("BgmPageBgmChunkManager loaded 0 chunks (chunk_v2) for audioId=${audio.id}")
            return
        }
        // Each packed Long holds the chunk index in its high 32 bits and the level in its low 32
        // bits. For example, (5 shl 32) or 120 stores level 120 at index 5. Out-of-range indices
        // are dropped, and indices with no row stay 0.
        val rows = dao.queryPage(0, total, audio.id)
        val values = IntArray(total)
        for (bean in rows) {
            val packed = bean.packed
            val index = (packed ushr 32).toInt()
            if (index in 0..<total) values[index] = packed.toInt()
        }
        levels = values
        // chunkCount is written after levels, so getCount stays 0 until the array is in place.
        chunkCount = total
        var peak = 0
        // The peak starts at 0, so all-zero or negative levels leave it at 0, and getScale then
        // returns 0 for every index.
        for (v in values) if (v > peak) peak = v
        peakLevel = peak

        LogUtils2.log("BgmPageBgmChunkManager loaded $total chunks from chunk_v2 for audioId=${audio.id}" +
                "" + peakLevel)
    }
    private suspend fun loadChunkData() {
        val file = File(audio.path, audio.getFileName())
        if (!file.exists()) {
            LogUtils2.log("BgmPageBgmChunkManager file not found: ${file.absolutePath}")
            return
        }
        // Cache key from the file's path, size and modification time.
        val key = AmplitudeCache.makeKey(file.length(), file.lastModified(), file.absolutePath)
        // Reuses the cached amplitudes or computes them through the lambda. Null means the
        // computation failed.
        val loaded = AmplitudeCache.ensureOnDisk(
            key,
            AmplitudeComputeLambda(this, null)
        )
        if (loaded == null) {
            LogUtils2.log("BgmPageBgmChunkManager ensureOnDisk returned null for $key (compute failed)")
            return
        }
        val header = loaded.header
        if (progressReported) {
            onProgress?.invoke(1f)
        }
        val sampleRate = header.sampleRate
        // Use the amplitudes kept in memory, else read them on the IO dispatcher.
        val samples = loaded.inMemoryAmplitudes
            ?: withContext(Dispatchers.IO, GetRangeLambda(header.length, key, null) as suspend CoroutineScope.() -> IntArray?)
        if (samples == null) {
            LogUtils2.log("BgmPageBgmChunkManager getRange returned null for $key (file lost?)")
            return
        }
        levels = samples
        // The count comes from the header, not from samples.size. getScale bounds-checks against
        // the array, so a mismatch cannot index past it.
        chunkCount = header.length
        var peak = 0
        for (v in samples) if (v > peak) peak = v
        peakLevel = peak

        LogUtils2.log("BgmPageBgmChunkManager loaded ${header.length} chunks for $key " +
                "(source=${if (loaded.inMemoryAmplitudes != null) "" else ""}" +
                "" + peakLevel)
    }
    override fun getCount(): Int =  chunkCount
    /**
     * Scales each level against the loaded peak. For example, with peak 200 and level 100,
     * normalized is 0.5, which is multiplied by ChunkSizer.screenWidth and passed to
     * RecorderUtils.toScale. Indices out of range, and any load with no positive peak, give 0.
     */
    override fun getScale(index: Int): Float {
        val arr = levels
        if (index !in arr.indices) return 0f
        val peak = peakLevel
        if (peak <= 0) return 0f
        val v = arr[index]
        var result = levelCache.value[v]
        if (result > 0f) return result
        // The clamp keeps negative levels at 0.
        val normalized = (v.toFloat() / peak.toFloat()).coerceIn(0f, 1f)
        result = RecorderUtils.toScale(normalized * ChunkSizer.screenWidth)
        levelCache.value.put(result, v)
        return result
    }
    /**
     * The mark flag is always false, since this source holds no marks.
     */
    override fun getMark(index: Int): ChunkRenderEntity {
        return ChunkRenderEntity(
            index,
            getScale(index),
            false,
        )
    }
    override suspend fun apply(markers: ArrayList<MarkBean>) {
        // No-op.
    }
    override fun setEnabled(enabled: Boolean) {
        // No-op.
    }
    override fun setCursor(index: Int) {
        // No-op.
    }
    /**
     * Validation is delegated to the shared MarkValidator.
     */
    override fun isValidMark(index: Int): Boolean =  MarkSource.MarkValidator.validateMark(
            this,
            index
        )
    /**
     * There are no mark indexes, so the shared empty array is returned.
     */
    override fun getMarkIndexes(): IntArray {
        return EMPTY_INTS
    }
    override fun hasMarkAt(index: Int): Boolean {
        return false
    }
    override fun setScale(index: Int) {
        // No-op.
    }
    override fun isMarked(index: Int): Boolean {
        return false
    }
    companion object {
        private val EMPTY_INTS = IntArray(0)
    }
}
