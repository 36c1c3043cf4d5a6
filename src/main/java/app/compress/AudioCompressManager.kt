/*
 * Process-wide state for compressing recordings: result and settings types, state flows for the
 * compress and save phases, a runner that lets one block run at a time, and the current native job
 * id.
 */
package app.compress

import app.audio.chunk.AudioEntity
import app.dialog.CompressDirProvider
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import strings.StringLookup

/** Shared state of the one compress job that may run at a time. */
object AudioCompressManager {
    sealed class Status { class Running : Status(); class Done : Status(); class Failed(val error: Throwable) : Status() }
    sealed class SaveState { class Started : SaveState(); class Failed : SaveState(); class Saved(val audio: AudioEntity) : SaveState() }
    enum class Format(val extension: String) { M4A("m4a"), MP3("mp3") }
    class CompressSettings(val format: Format, val bitRate: Int, val channels: Int)
    class Result(val item: AudioEntity, val file: File, val originalSize: Long, val compressedSize: Long)

    class State<T>(initial: T) {
        val flow = MutableStateFlow(initial)
        /**
         * A null expected overwrites the value outright; otherwise the write happens only if the
         * current value equals expected, so a writer holding an outdated value does not replace a
         * newer one.
         */
        fun updateState(expected: T?, value: T) { if (expected == null) flow.value = value else flow.compareAndSet(expected, value) }
    }

    class Runner {
        private val mutex = Mutex()
        /**
         * Blocks are serialized by a suspending Mutex, which is not reentrant: calling execute
         * from inside a block of the same runner suspends forever.
         */
        suspend fun <T> execute(block: suspend () -> T): T = mutex.withLock { block() }
    }

    val compressRunner = Runner()
    /**
     * Zero means no native job; FeatureGate.load swaps it back to zero and cancels any nonzero id.
     */
    val currentJobId = AtomicLong(0L)
    val compressState = State<Status?>(null)
    val saveState = State<SaveState?>(null)
    /** The compress output folder: the first commit's CompressDirProvider 1 (a hidden brand gets a folder in the recordings' storage). */
    @Suppress("UNCHECKED_CAST")
    val cacheDirPath = lazy(CompressDirProvider(1) as () -> String)
    const val compressFailedMessage = "compress failed"
    val compressCancelledMessage = StringLookup.resolve("", "")
    @Volatile var startTime = 0L
    @Volatile var isSaving = false
    @Volatile var isSaved = false

    fun prepare() {
        isSaved = false
        // A null expected makes this an unconditional reset of the save state to null.
        saveState.updateState(null, null)
    }
}

internal fun AudioEntity.stripExtension() = name

class CopyProgressListener(val jobId: Long)
